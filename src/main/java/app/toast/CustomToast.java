package app.toast;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast whose setText writes into a TextView taken from the custom view.
 */
public class CustomToast extends Toast {
   public TextView messageView; // 用于显示消息的 TextView

   /**
    * 构造函数，使用应用上下文创建 Toast。
    * @param context 应用上下文。
    */
   public CustomToast(Application context) {
      super(context);
   }

   /**
    * 设置 Toast 的视图。
    * @param view 要设置的视图。
    */
   @Override
   public void setView(View view) {
      super.setView(view); // 调用父类的 setView 方法
      TextView found;
      // 检查视图是否为 TextView 或查找其子视图中的 TextView
      if (view instanceof TextView) {
         messageView = (TextView) view; // 直接赋值
      } else if (view.findViewById(android.R.id.message) instanceof TextView) {
         messageView = (TextView) view.findViewById(android.R.id.message); // 查找 TextView
      } else if (view instanceof ViewGroup && (found = findTextView((ViewGroup) view)) != null) {
         messageView = found; // 在视图组中查找 TextView
      } else {
         throw new IllegalArgumentException("The layout must contain a TextView"); // 抛出异常
      }
   }

   /**
    * 在给定的视图组中递归查找 TextView。
    * @param viewGroup 要查找的视图组。
    * @return 找到的 TextView，如果未找到则返回 null。
    */
   public static TextView findTextView(ViewGroup viewGroup) {
      // Depth-first in child order: the first TextView in an earlier subtree wins over later
      // siblings. An empty group returns null.
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
         View child = viewGroup.getChildAt(i); // 获取子视图
         if (child instanceof TextView) {
            return (TextView) child; // 如果是 TextView 则返回
         }
         if (child instanceof ViewGroup) {
            // 递归查找子视图组中的 TextView
            TextView textView = findTextView((ViewGroup) child);
            if (textView != null) {
               return textView; // 如果找到则返回
            }
         }
      }
      return null; // 如果未找到，返回 null
   }

   /**
    * 设置 Toast 的文本内容。
    * @param charSequence 要设置的文本内容。
    */
   @Override
   public void setText(CharSequence charSequence) {
      // setView must run first. Until then messageView is null and this throws
      // NullPointerException.
      messageView.setText(charSequence); // 直接设置消息内容
   }
}
