/*
 * Builds a toast whose internal message handler is swapped by reflection for a wrapper. The
 * wrapper drops a WindowManager.BadTokenException raised while the toast handles a message, so the
 * app does not crash. If any reflective step throws, the toast keeps its original handler.
 */
package app.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

public class SafeToast extends CustomToast {

   public SafeToast(Application context) {
      super(context);

      try {
         // 获取 Toast 中的 mTN 字段
         Field tnField = Toast.class.getDeclaredField("mTN");
         tnField.setAccessible(true); // 设置字段可访问
         // The field is read from this instance, so only this toast's handler is replaced.
         Object tn = tnField.get(this); // 获取 TN 对象

         // 获取 mHandler 字段
         Field handlerField = tnField.getType().getDeclaredField("mHandler");
         handlerField.setAccessible(true); // 设置字段可访问
         Handler originalHandler = (Handler) handlerField.get(tn); // 获取原始 Handler

         // 替换为安全的 Handler
         handlerField.set(tn, new SafeHandler(originalHandler));
      } catch (Exception ignored) {
         // 异常处理：此处捕获异常以避免崩溃
      }
   }

   // 静态内部类：安全的 Handler
   public static final class SafeHandler extends Handler {
      public Handler target; // 目标 Handler

      public SafeHandler(Handler target) {
         this.target = target;
      }

      @Override
      public void handleMessage(Message msg) {
         try {
            // Only BadTokenException is caught; any other exception from the original handler
            // still propagates.
            target.handleMessage(msg); // 处理消息
         } catch (WindowManager.BadTokenException ignored) {
            // 忽略此异常以避免崩溃
         }
      }
   }
}
