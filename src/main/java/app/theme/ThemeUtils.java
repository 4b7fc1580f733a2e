/*
 * Resolves flip-clock colours from the app theme. getThemeResId() picks the light or default style
 * from the stored light_theme flag. Each colour getter passes that style and one attribute to
 * resolveColorAttr(), and uses the application instance when given a null context.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import app.common.util.AppUtils;

import com.mad.zenflipclock.ZApp;
import com.qb.ad.sdk.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 主题工具类，提供与主题相关的方法和属性。
 * 该类包含获取主题资源ID和颜色属性的方法。
 */
public final class ThemeUtils {
   /**
    * 根据当前主题返回相应的主题资源ID。
    *
    * @return 主题资源ID，亮色主题返回 R.style.AppLightTheme,否则返回 R.style.AppTheme.
    */
   public static final int getThemeResId() {
      Boolean light = AppUtils.getBoolean("light_theme", Boolean.FALSE);
      // Fails at once, naming light, if the stored value comes back null, instead of failing
      // inside booleanValue().
      Intrinsics.checkNotNullExpressionValue(light, "light");
      boolean isLight = light.booleanValue();
      return isLight ? R.style.AppLightTheme : R.style.AppTheme;
   }


   /**
    * 获取卡片背景色。
    *
    * @param context 上下文对象，用于获取样式属性。
    * @return 卡片背景色的颜色值。
    */
   public static final int getCardBgColor(Context context) {
      // 如果没有提供上下文，则使用默认的应用上下文
      Context ctx = context;
      if (context == null) {
         ctx = ZApp.getInstance();
      }
      // 获取当前主题的卡片背景颜色属性
      return resolveColorAttr(ctx, getThemeResId(), R.attr.flip_card_bg_color);
   }

   public static final int getCardBgColor2(Context context) {
      Context ctx = context;
      if (context == null) {
         ctx = ZApp.getInstance();
      }

      return resolveColorAttr(ctx, getThemeResId(), R.attr.flip_card_bg_color_2);
   }

   public static final int getTextColor(Context context) {
      Context ctx = context;
      if (context == null) {
         ctx = ZApp.getInstance();
      }
      return resolveColorAttr(ctx, getThemeResId(), R.attr.flip_text_color);
   }

   /**
    * 解析颜色属性。
    *
    * @param context          上下文对象，用于获取样式属性。
    * @param themeResId       主题资源ID，指定以应用的主题。
    * @param colorAttr        颜色属性 ID，指定要解析的颜色属性。
    * @return 返回解析的颜色值，如果发生异常则返回黑色。
    */
   public static final int resolveColorAttr(Context context, int themeResId, int colorAttr) {
      TypedArray typedArray = null;
      int colorValue;
      try {
         // The colour is resolved against themeResId, not against the context's own theme, so it
         // follows the stored flag whatever theme the context carries.
         typedArray = context.obtainStyledAttributes(themeResId, new int[]{colorAttr});
         // If the style lacks the attribute, this returns the default 0, which is transparent.
         // Only a thrown exception yields black.
         colorValue = typedArray.getColor(0, 0);
      } catch (Exception e) {
         // 异常处理，返回默认颜色为黑色
         return Color.BLACK;
      } finally {
         if (typedArray != null) {
            // On failure inside obtainStyledAttributes the array is still null, so the check keeps
            // recycle() to arrays actually obtained.
            typedArray.recycle();
         }
      }
      return colorValue;
   }

   public static final int getWindowBgColor(Context context) {
      Context ctx = context;
      if (context == null) {
         ctx = ZApp.getInstance();
      }
      return resolveColorAttr(ctx, getThemeResId(), R.attr.flip_window_bg_color);
   }
}
