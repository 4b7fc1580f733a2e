/*
 * Page-switching and flip pause/resume callbacks that a host page implements.
 */
package app.clock.ui;

public interface FlipNavigator {
   void pauseFlip();

   void resumeFlip();

   // 切换到番茄钟页面
   void showTomatoPage();

   // 切换到时钟页面
   void showClockPage();
}
