/*
 * The mirror of FadeInEndListener: when a fade-out ends, it starts the fragment's fade-in on the
 * same view. The pair keeps the view pulsing. Once isFocusPhase is true when an animation ends,
 * the chain stops, and nothing starts another animation from here.
 */
package app.clock.ui;

import android.view.View;
import android.view.animation.Animation;

public final class FadeOutEndListener implements Animation.AnimationListener {
   public final View view;
   public final TomatoFragment fragment;

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   public FadeOutEndListener(TomatoFragment fragment, View view) {
      this.fragment = fragment;
      this.view = view;
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      // Chains into the fade-in only outside the focus phase. During focus the view stays where
      // the finished animation left it.
      if (!this.fragment.isFocusPhase) {
         this.view.startAnimation(this.fragment.fadeInAnimation);
      }
   }
}
