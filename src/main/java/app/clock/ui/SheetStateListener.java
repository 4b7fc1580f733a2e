/*
 * Passes a bottom sheet's collapse to the page it was built with by calling onStartContent().
 * Slide offsets and every other state change are dropped.
 */
package app.clock.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
   /**
    * BottomSheet 折叠时需要通知的页面。
    */
   public final BaseFragment navigator;

   public SheetStateListener(BaseFragment navigator) {
      // This must be non-null, since every collapse calls a method on it.
      this.navigator = navigator;
   }

   @Override
   public void onSlide(View bottomSheet, float slideOffset) {
   }

   @Override
   public void onStateChanged(View bottomSheet, int newState) {
      // Every other state, including expanded and dragging, is ignored.
      if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
         // 当状态为折叠时，通知页面开始显示内容
         this.navigator.onStartContent();
      }
   }
}
