package app.theme;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.toast.SafeToast;
import app.common.util.AppUtils;

import com.mad.zenflipclock.ZApp;

/**
 * At most one toast is shown at a time, because each show cancels the previous one first.
 */
public class ToastUtils {
   public static Toast currentToast;
   public static Handler mainHandler = new Handler(Looper.getMainLooper());  // 主线程 Handler

   // 显示 Toast
   public static void show(CharSequence message, int duration) {
      if (currentToast != null) {
         currentToast.cancel();  // 如果当前 Toast 已存在，取消它
      }

      // 创建新的 Toast
      currentToast = new SafeToast(ZApp.instance);
      currentToast.setGravity(Gravity.CENTER, 0, AppUtils.dpToPxInt(200));

      // 自定义 Toast 视图
      View view = getView(ZApp.getInstance(),message);

      // 设置 Toast 持续时间并显示
      currentToast.setView(view);
      currentToast.setDuration(duration);  // 设置显示时长
      currentToast.show();
   }

   private static View getView(Context ctx,CharSequence message){
      // 创建 GradientDrawable 背景
      GradientDrawable drawable = new GradientDrawable();
      // Alpha 0xE0 is 224/255, about 88% opaque.
      drawable.setColor(0xE0000000); // 背景色，半透明黑色
      // All sizes derive from p = AppUtils.dpToPxInt(8): corner radius 0.375p, side padding 4p, top and bottom
      // padding 1.5p. For example, p = 16 gives radius 6, sides 64 and top/bottom 24.
      int padding = AppUtils.dpToPxInt(8);
      drawable.setCornerRadius(padding * 0.375f); // 圆角半径

      // The view is itself a TextView, so CustomToast.setView keeps it as messageView and later
      // setText calls update it.
      TextView view = new TextView(ctx);
      view.setId(android.R.id.message);
      view.setTextColor(0xe0ffffff); // 文本颜色，白色
      view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14); // 文本大小，14sp
      int pd = padding * 4;
      int rd = (int) (1.5f * padding);
      view.setPadding(pd, rd, pd, rd);
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
      view.setLayoutParams(params);
      view.setBackground(drawable);
      view.setText(message);
      return view;
   }

   // 主线程显示 Toast 的封装方法
   public static void showOnMainThread(CharSequence message) {
      // 判断是否在主线程，如果不是，则使用主线程 Handler 切换到主线程
      if (Looper.myLooper() == Looper.getMainLooper()) {
         // 如果是主线程，直接显示 Toast
         show(message, Toast.LENGTH_SHORT);
      } else {
         // 如果不是主线程，通过 mainHandler 切换到主线程执行
         mainHandler.post(() -> {
            // 在主线程中执行显示 Toast 的操作
            show(message, Toast.LENGTH_SHORT);
         });
      }
   }
}
