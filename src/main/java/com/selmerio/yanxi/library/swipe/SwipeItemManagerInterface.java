/*
 * Contract for tracking open swipe items by position and by SwipeLayout under a Single or Multiple
 * mode. Implementations decide how the mode governs opening.
 */
package com.selmerio.yanxi.library.swipe;

import java.util.List;

public interface SwipeItemManagerInterface {

  public static enum Mode {
    Single, Multiple;
  }

  public void openItem(int position);

  public void closeItem(int position);

  public void closeAllExcept(SwipeLayout layout);

  public List<Integer> getOpenItems();

  public List<SwipeLayout> getOpenLayouts();

  boolean isOpen(int position);

  void removeShownLayouts(SwipeLayout layout);

  void setMode(Mode mode);

  Mode getMode();
}
