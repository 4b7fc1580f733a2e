package app.clock.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.clock.viewmodel.FlipViewModel;

import b.c.a.a.f.b.s3;

import com.qb.ad.sdk.R;

import d.l.a.r;
import d.o.t;
import d.o.z;

/**
 * Hosts the clock and tomato pages in f_container and swaps them whenever pageLiveData emits a
 * tag.
 */
public final class HomeFragment extends BaseFragment implements FlipNavigator {

   public final e.c_2 viewModelLazy;

   @Override 
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (inflater == null) {
         e.o.b.f.f("inflater"); throw null;
      }

      // 加载布局文件以显示主内容
      return inflater.inflate(R.layout.fragment_main, container, false);
   }

   @Override public void onViewCreated(View view, Bundle savedInstanceState) {
      if (view == null) {
         e.o.b.f.f("view"); throw null;
      }

      getViewModel().pageLiveData.e(this, new t() { 
         @Override
         public final void a(Object o) {
            String pageTag = (String) o;
            // Only the exact tag "fragment_tomato" picks TomatoFragment; null or any other tag
            // falls back to ClockFragment. The hash test only short-cuts the equals check.
            BaseFragment fragment = (pageTag == null || pageTag.hashCode() != -708165415 || !pageTag.equals("fragment_tomato")) 
                  ? new ClockFragment() 
                  : new TomatoFragment();

            Fragment currentFragment = n().b(R.id.f_container);
            r transaction = new d.l.a.a_2((d.l.a.k) n());

            // 设置切换动画：进入、退出、出栈进入、出栈退出
            if (currentFragment instanceof ClockFragment) {
               transaction.b_4 = R.animator.flip_in;
               transaction.c = R.animator.flip_out;
               transaction.d_4 = 0;
               transaction.e = 0;
            } else if (currentFragment instanceof TomatoFragment) {
               transaction.b_4 = R.animator.flip_in_reverse;
               transaction.c = R.animator.flip_out_reverse;
               transaction.d_4 = 0;
               transaction.e = 0;
            }

            // Replace, not add, so the container holds at most one page fragment at a time.
            transaction.e(R.id.f_container, fragment);
            transaction.c();
         }
      });
   }

   @Override 
   public void F() {
      super.F();
   }

   @Override 
   public void showTomatoPage() {
      // 每次调用 showTomatoPage 时，检查当前 Fragment 是否为 ClockFragment
      if (n().b(R.id.f_container) instanceof ClockFragment) {
         getViewModel().pageLiveData.i("fragment_tomato");
      }
   }

   @Override 
   public void showClockPage() {
      // 每次调用 showClockPage 时，检查当前 Fragment 是否为 TomatoFragment
      if (n().b(R.id.f_container) instanceof TomatoFragment) {
         getViewModel().pageLiveData.i("fragment_clock");
      }
   }

   @Override
   public  void pauseFlip() {
   }

   @Override
   public  void resumeFlip() {
   }

   @Override public void onStartContent() {
   }

   /**
    * The view model is created on first access, not in the constructor.
    */
   public final FlipViewModel getViewModel() {
      return (FlipViewModel) this.viewModelLazy.getValue();
   }

   // 初始化 ViewModel 的延迟加载
   public HomeFragment() {
      // 使用自定义类来替代 lambda 表达式
      viewModelLazy = s3.U(new MainViewModelLazy());
   }

   // 定义一个内部类来替代 lambda 表达式
   private  final class MainViewModelLazy extends e.o.b.g implements e.o.a.a_2<FlipViewModel> {
      MainViewModelLazy() {
         super(0);
      }

      @Override public FlipViewModel a() {
         return (FlipViewModel) new z(R()).a(FlipViewModel.class);
      }
   }
}
