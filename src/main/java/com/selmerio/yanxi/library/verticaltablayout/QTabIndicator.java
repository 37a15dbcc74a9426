/*
 * Concrete subclass of TabIndicator that adds no state or behavior of its own.
 */
package com.selmerio.yanxi.library.verticaltablayout;

public class QTabIndicator extends TabIndicator {
}
