/*
 * Holds a fixed starting count and a mutable current count that starts equal to it, zero by
 * default.
 */
package app.util;

public final class TickCounter {

   // 初始值，通过构造函数设置
   public final long initialValue;

   // 当前值，可以被外部修改
   public long currentValue;

   // 构造函数：设置初始值和当前值
   public TickCounter(long initialValue) {
      this.initialValue = initialValue;
      this.currentValue = initialValue;
   }

   // 使用默认初始值的构造函数
   public TickCounter() {
      this(0L); // 默认初始值为 0
   }
}
