/*
 * Adds vertical dragging and optional flinging to the lyric view, and reports start, move and stop
 * times to a sliding listener. onTouchEvent routes each event. A down records the start point and
 * obtains a velocity tracker. Moves become drag steps once vertical travel passes the touch slop.
 * An up either starts a fling or snaps to the touched line, and then reset clears the gesture
 * state. Drag steps shift the scroll offset shared with the base view, clamp it to the optional
 * overscroll ranges, and pick the line under the anchor as mTouchPlayIndex for the up handler and
 * the listener.
 */
package com.zaltatro.framework.lyric3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;

import com.zaltatro.framework.lyric3.cell.CellView;

/**
 * 带有触摸滑动以及滑动事件监听的歌词控件
 * 
 */
public class EventLyricView extends BaseLyricView {

	private ViewConfiguration mViewConfiguration;

	private VelocityTracker mVelocityTracker;

	private float mTouchSlop;

	/**
	 * Speed in pixels per second that a release must exceed, in absolute value, before it starts a
	 * fling.
	 */
	private float mMinimumVelocity;

	/**
	 * Passed to the scroller as the first of the two vertical limits of a fling; it stays 0.
	 */
	private float mMinFlingVelocity;

	/**
	 * Set on each release to the end position of the last cell; it caps the computed velocity and
	 * is the second vertical fling limit.
	 */
	private float mMaxFlingVelocity;

	private boolean mCanTouch;

	private boolean mCanSlide;

	/**
	 * Off by default, so releases snap to a line unless setCanFling(true) is called.
	 */
	private boolean mCanFling;

	/**
	 * 顶部允许越界滑动的距离,-1表示不限制
	 */
	private int mTopScrollRange;

	/**
	 * 底部允许越界滑动的距离,-1表示不限制
	 */
	private int mBottomScrollRange;

	/**
	 * 触摸时多点触摸标识
	 */
	private boolean mMultiFinger;

	/**
	 * Id of the pointer whose coordinates drive the drag; -1 after reset.
	 */
	private int mActivePointerId;

	private int mOldActivePointerId;

	private int mTouchDownX;

	private int mTouchDownY;

	private int mOldTouchX;

	private int mOldTouchY;

	/**
	 * Vertical movement for the current drag step; checkScrollRange may shrink it before startDrag
	 * applies it.
	 */
	private int mDeltaY;

	private int mDeltaX;

	public EventLyricView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EventLyricView(Context context) {
		super(context);
		init();
	}

	public EventLyricView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mViewConfiguration = ViewConfiguration.get(getContext());
		mTouchSlop = mViewConfiguration.getScaledTouchSlop();
		mMinimumVelocity = mViewConfiguration.getScaledMinimumFlingVelocity();
		mMinFlingVelocity = 0;

		mCanTouch = true;
		mCanSlide = true;
		mCanFling = false;
		mTopScrollRange = -1;
		mBottomScrollRange = -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When touch or sliding is off, or no lyrics are loaded, every event goes to the base view
		// unchanged.
		if (!canTouch() || !canSlide()) {
			return super.onTouchEvent(ev);
		}

		boolean result = false;

		final int action = ev.getAction();

		switch (action & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			initTouchInfo(ev);
			addMovement(ev);
			result = true;
			break;

		case MotionEvent.ACTION_MOVE:
			onTouchMove(ev);
			addMovement(ev);
			result = true;
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			onTouchUp(ev);
			addMovement(ev);
			reset();
			result = true;
			break;

		// A new finger takes over the drag, and its position becomes the reference so the offset
		// does not jump. This case leaves result false, so the base view also gets the event.
		case MotionEvent.ACTION_POINTER_DOWN:
			mOldActivePointerId = mActivePointerId;
			mActivePointerId = MotionEventCompat
					.getPointerId(ev, ev.getActionIndex());
			mOldTouchY = (int) ev.getY(ev.getActionIndex());
			mOldTouchX = (int) ev.getX(ev.getActionIndex());
			checkMultiFinger(ev);
			addMovement(ev);
			break;

		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			checkMultiFinger(ev);
			addMovement(ev);
			break;

		case MotionEvent.ACTION_HOVER_EXIT:
			break;
		}
		// Down, move, up and cancel are consumed here; the pointer and hover cases fall through to
		// the base view.
		return result ? result : super.onTouchEvent(ev);
	}

	private void onSecondaryPointerUp(MotionEvent ev) {
		final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		final int pointerId = ev.getPointerId(pointerIndex);
		if (pointerId == mActivePointerId) {
			// This was our active pointer going up. Choose a new
			// active pointer and adjust accordingly.
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			mOldTouchX = (int) ev.getX(newPointerIndex);
			mOldTouchY = (int) ev.getY(newPointerIndex);
			mActivePointerId = ev.getPointerId(newPointerIndex);
		}
	}

	private void checkMultiFinger(MotionEvent event) {
		if (event.getPointerCount() > 1) {
			mMultiFinger = true;
		} else {
			mMultiFinger = false;
		}
	}

	private void addMovement(MotionEvent event) {
		if (mVelocityTracker != null) {
			mVelocityTracker.addMovement(event);
		}
	}

	private void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		ViewGroup parent = (ViewGroup) getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(disallowIntercept);
		}
	}

	private void onTouchUp(MotionEvent ev) {

		// computeCurrentVelocity(1000, ...) gives pixels per second. The up event itself is added
		// to the tracker only after this method returns, so it does not count toward the velocity.
		if (mIsBeingDrag && canFling()) {
			mMaxFlingVelocity = mSparseArrayCell
					.get(mSparseArrayCell.size() - 1).getEndPosition();

			final VelocityTracker velocityTracker = mVelocityTracker;
			velocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
			final int initialVelocity = (int) velocityTracker
					.getYVelocity(mActivePointerId);
			// For example, with a minimum of 150, a release at -400 px/s flings, while one at 100
			// px/s falls through to the snap below.
			if (Math.abs(initialVelocity) > mMinimumVelocity) {
				mFling = true;
				startFling((int) mScrollOffset, initialVelocity);
				return;
			}
		}
		if (mIsBeingDrag) {
			CellView cellView = mSparseArrayCell.get(mTouchPlayIndex);
			if (cellView != null) {
				if (mOnKtvLyricSlidingListener != null)
					mOnKtvLyricSlidingListener.onSlidingStop(cellView
							.getCellBeginTime());
				// On release without a fling, the view snaps so the touched line starts at the
				// anchor. Any pending MSG_UNLOCK_TIME is removed before sending, so only one stays queued, due
				// 500 ms after release.
				float destScrollOffset = mSparseArrayCell.get(mTouchPlayIndex)
						.getStartPosition();
				scrollBy(destScrollOffset - mScrollOffset,
						isNeedScrollAnimation());
				mCurrentPlayTime = cellView.getCellBeginTime();
				mCurrentIndex = findIndexByTime(mCurrentPlayTime);
				mLockCurrentTime = true;
				mUIHandler.removeMessages(MSG_UNLOCK_TIME);
				mUIHandler.sendEmptyMessageDelayed(MSG_UNLOCK_TIME, 500);
			}

		}
	}

	private void initTouchInfo(MotionEvent ev) {
		mTouchDownX = (int) ev.getX();
		mTouchDownY = (int) ev.getY();
		mOldTouchX = mTouchDownX;
		mOldTouchY = mTouchDownY;
		mIsTouching = true;
		mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
		mOldActivePointerId = mActivePointerId;
		// Keeps the parent from taking the gesture while the finger is down; reset releases it
		// again.
		requestDisallowInterceptTouchEvent(true);
		mVelocityTracker = VelocityTracker.obtain();
		// Removes any pending MSG_PLAY_CELL_BIG when a new touch starts.
		mUIHandler.removeMessages(MSG_PLAY_CELL_BIG);
	}

	private void reset() {
		requestDisallowInterceptTouchEvent(false);
		mTouchDownX = 0;
		mTouchDownY = 0;
		mDeltaY = 0;
		mDeltaX = 0;
		mOldTouchX = 0;
		mOldTouchY = 0;
		mMultiFinger = false;
		mIsBeingDrag = false;
		mIsTouching = false;
		// Together with the null tracker below, this makes onTouchMove ignore further moves until
		// the next down.
		mActivePointerId = -1;
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	private void onTouchMove(MotionEvent ev) {
		// After the gesture has ended there is no reference point, so moves are ignored until
		// the next down.
		if (mVelocityTracker == null) {
			return;
		}
		int pointerIndex = MotionEventCompat.findPointerIndex(ev,
				mActivePointerId);
		// If the tracked pointer is not in this event, pointer 0 is adopted and this event is
		// skipped.
		if (pointerIndex == -1) {
			pointerIndex = 0;
			mActivePointerId = ev.getPointerId(pointerIndex);
			return;
		}
		// With a single finger, the default getY/getX of the first pointer is used.
		final int y = (int) (mMultiFinger ? ev.getY(pointerIndex) : ev.getY());
		final int x = (int) (mMultiFinger ? ev.getX(pointerIndex) : ev.getX());

		// The old touch point moves only while dragging, so before a drag starts these deltas
		// measure from the down point.
		final int deltaY = y - mOldTouchY;
		final int detaX = x - mOldTouchX;
		// A mostly horizontal swipe abandons the gesture. With a slop of 8, dx 20 and dy 5 resets,
		// but dx 20 and dy 15 does not.
		if (Math.abs(detaX) > 2 * mTouchSlop
				&& Math.abs(detaX) > Math.abs(deltaY) * 2) {
			reset();
			return;
		}
		if (!mIsBeingDrag && Math.abs(deltaY) > mTouchSlop
				&& Math.abs(deltaY) > Math.abs(detaX)) {

			if (mOnKtvLyricSlidingListener != null) {
				mOnKtvLyricSlidingListener.onSlidingStart();
			}

			mIsBeingDrag = true;
		}

		if (mIsBeingDrag) {
			mDeltaY = deltaY;
			mOldTouchY = y;
			mOldTouchX = x;
			startDrag();
			invalidate();
		}

	}

	@Override
	protected void onScrollMove(long time) {
		if (mOnKtvLyricSlidingListener != null)
			mOnKtvLyricSlidingListener.onSlidingMove(time);
	}

	private void startDrag() {
		checkScrollRange();
		// A finger moving down (positive delta) lowers the offset, so content follows the finger.
		mScrollOffset -= mDeltaY;
		// The line under the anchor point, half a line and half a margin below mStartOffset,
		// becomes the touched line, clamped into the cut range when one is set.
		mTouchPlayIndex = findIndexByPosition(0, mStartOffset + mWordHeight / 2
				+ mCellMargin / 2);
		if (mCutStartIndex != -1 && mTouchPlayIndex < mCutStartIndex) {
			mTouchPlayIndex = mCutStartIndex;
		}
		if (mCutEndIndex != -1 && mTouchPlayIndex > mCutEndIndex) {
			mTouchPlayIndex = mCutEndIndex;
		}

		playFontBigAnimation(mTouchPlayIndex, true, false, "startDrag");

		if (mOnKtvLyricSlidingListener != null) {
			CellView cellView = mSparseArrayCell.get(mTouchPlayIndex);
			if (cellView != null) {
				mOnKtvLyricSlidingListener.onSlidingMove(cellView
						.getCellBeginTime());
			}
		}

	}

	private void checkScrollRange() {
		// Each of the two checks is skipped when its range is -1. For the top, with offset 50,
		// delta 100, range 20 and start 0, the position would be -50. The delta becomes 70, so the
		// offset stops at -20.
		if (mTopScrollRange != -1 || mBottomScrollRange != -1) {
			if (mTopScrollRange != -1) {
				float position = mScrollOffset - mDeltaY;
				float startPosition = 0;
				if (mCutStartIndex > 0) {
					startPosition = getContentHeightByIndex(0,
							mCutStartIndex - 1);
				}
				if (position + mTopScrollRange < startPosition) {
					mDeltaY = (int) (mScrollOffset + mTopScrollRange - startPosition);
				}
			}

			// With content height 1000, range 0, cell height 60, offset 930 and delta -20, the
			// position 950 passes 940. The delta becomes -9, so the offset stops at 939.
			if (mBottomScrollRange != -1) {
				float position = mScrollOffset - mDeltaY;
				float contentHeight = 0;
				if (mCutEndIndex > -1) {
					contentHeight = getContentHeightByIndex(0, mCutEndIndex);
				} else {
					contentHeight = mSparseArrayCell
							.get(mSparseArrayCell.size() - 1).getEndPosition();
				}
				if (position > contentHeight + mBottomScrollRange
						- getNormalCellHeight()) {
					mDeltaY = (int) (mScrollOffset - contentHeight
							- mBottomScrollRange + getNormalCellHeight() + 1);
				}
			}
		}
	}

	/**
	 * Does nothing and returns -1 while a scroll is already running. Otherwise it returns the
	 * index of the line where the fling will end. The velocity is negated because the offset moves
	 * opposite to the finger.
	 */
	public int startFling(int startY, int velocityY) {
		int currentIndex = -1;
		if (!mScrolling) {
			mScrolling = true;
			mScroller.fling(0, startY, 0, -velocityY, 0, 0,
					(int) mMinFlingVelocity, (int) mMaxFlingVelocity);
			final long duration = mScroller.getDuration();
			currentIndex = findIndexByFlingFinalY(mScroller.getFinalY());

			final CellView cellView = mSparseArrayCell.get(currentIndex);
			if (cellView != null) {
				if (mOnKtvLyricSlidingListener != null) {
					// The stop callback fires after the scroller's computed duration, with the end
					// line's begin time.
					postDelayed(new Runnable() {
						public void run() {
							mOnKtvLyricSlidingListener
									.onSlidingStop(cellView.getCellBeginTime());
						}
					}, duration);
				}

				mCurrentPlayTime = cellView.getCellBeginTime();
				mLockCurrentTime = true;
				mUIHandler.removeMessages(MSG_UNLOCK_TIME);
				// The time lock is held for 5000 ms, and the fling-stop message is queued 500 ms
				// after that.
				mUIHandler.sendEmptyMessageDelayed(MSG_UNLOCK_TIME, 5000);

				mUIHandler.removeMessages(MSG_STOP_FLING);
				mUIHandler.sendEmptyMessageDelayed(MSG_STOP_FLING,
						5000 + 500);
			}
			invalidate();
		}
		return currentIndex;
	}

	/**
	 * Before mStartOffset, this returns 0. Otherwise it returns the cell whose span, summed from
	 * 0, holds finalY, or the last cell if none does. With heights 40, 40 and 40, a finalY of 90
	 * falls in [80,120) and gives 2.
	 */
	private int findIndexByFlingFinalY(float finalY) {
		int rv = mSparseArrayCell.size() - 1;
		if ((mStartOffset - finalY) > 0) {
			rv = 0;
		} else {
			float startOffset = 0;
			for (int i = 0; i < mSparseArrayCell.size(); i++) {
				CellView sentence = mSparseArrayCell.get(i);
				if ((startOffset - finalY) <= 0
						&& 0 < sentence.getCellHeight()
								+ startOffset - finalY) {
					rv = i;
					break;
				}
				startOffset += sentence.getCellHeight();
			}
		}

		return rv;
	}

	protected boolean canSlide() {
		return mCanSlide && mCanTouch;
	}

	protected boolean canFling() {
		return mCanFling && mCanTouch;
	}

	protected boolean canTouch() {
		// Returns false until lyric data is set and marked loaded, whatever mCanTouch is.
		if (mLyricData != null && mLyricLoaded) {
			return mCanTouch;
		} else {
			return false;
		}
	}

	public void setCanSlide(boolean canSlide) {
		this.mCanSlide = canSlide;
	}

	public void setCanFling(boolean canFling) {
		this.mCanFling = canFling;
	}

	public void setTopAndBottomScrollRange(int top, int bottom) {
		mTopScrollRange = top;
		mBottomScrollRange = bottom;
	}

	public void setOnKtvLyricSlidingListener(
			OnKtvLyricSlidingListener onKtvLyricSlidingListener) {
		this.mOnKtvLyricSlidingListener = onKtvLyricSlidingListener;
	}

	public static interface OnKtvLyricSlidingListener {
		void onSlidingStart();

		void onSlidingMove(long position);

		void onSlidingStop(long position);
	}

	private OnKtvLyricSlidingListener mOnKtvLyricSlidingListener;

}
