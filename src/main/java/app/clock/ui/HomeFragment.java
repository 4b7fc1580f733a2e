/*
 * Hosts the clock and tomato pages in a child container and adds a settings bottom sheet. A page
 * tag in the activity-scoped FlipViewModel drives navigation: showTomatoPage() and showClockPage()
 * post a tag only while the other page is showing, and the observer set in onViewCreated swaps the
 * container's fragment with a flip animation. The settings switches store their values through
 * AppUtils.
 */
package app.clock.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.binding.SettingsBinding;
import app.clock.viewmodel.FlipViewModel;
import app.common.util.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.qb.ad.sdk.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeFragment extends BaseFragment implements FlipNavigator {

   public final Lazy viewModelLazy;

   @Override 
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (inflater == null) {
         Intrinsics.checkNotNullParameter(inflater, "inflater"); throw null;
      }

      // 加载布局文件以显示主内容
      return inflater.inflate(R.layout.fragment_main, container, false);
   }

   @Override public void onViewCreated(View view, Bundle savedInstanceState) {
      if (view == null) {
         Intrinsics.checkNotNullParameter(view, "view"); throw null;
      }

      // The fragment itself is the lifecycle owner here, not its view. Each delivered tag builds a
      // new page fragment, even if the tag matches the page already showing.
      getViewModel().pageLiveData.observe(this, new Observer() {
         @Override
         public final void onChanged(Object o) {
            String pageTag = (String) o;
            // Only the exact tag "fragment_tomato" picks TomatoFragment; null or any other tag
            // falls back to ClockFragment.
            BaseFragment fragment = !"fragment_tomato".equals(pageTag)
                  ? new ClockFragment() 
                  : new TomatoFragment();

            // This is read before replace(), so the outgoing page picks the animation. With an
            // empty container neither branch runs, and the first page appears without a flip.
            Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.f_container);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            // 设置切换动画：进入、退出、出栈进入、出栈退出
            if (currentFragment instanceof ClockFragment) {
               transaction.setCustomAnimations(R.animator.flip_in, R.animator.flip_out, 0, 0);
            } else if (currentFragment instanceof TomatoFragment) {
               transaction.setCustomAnimations(R.animator.flip_in_reverse, R.animator.flip_out_reverse, 0, 0);
            }

            transaction.replace(R.id.f_container, fragment);
            // commit() runs later, so findFragmentById in showTomatoPage() or showClockPage() can
            // still return the old page until the transaction executes.
            transaction.commit();
         }
      });

      // 设置面板: a bottom sheet collapsed to its title strip
      SettingsBinding settings = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_setting, (ViewGroup) view, true);
      // from() needs the settings root to carry a BottomSheetBehavior inside a CoordinatorLayout;
      // otherwise it throws.
      BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(settings.getRoot());
      sheet.addBottomSheetCallback(new SheetStateListener(this));
      settings.icClose.setOnClickListener(v -> sheet.setState(BottomSheetBehavior.STATE_COLLAPSED));
      // Each switch is set from its stored value before its listener is attached, so restoring it
      // does not trigger a write back.
      settings.switchLine.setChecked(AppUtils.getBoolean("hide_line", Boolean.FALSE));
      settings.switchLine.setOnCheckedChangeListener((button, checked) -> {
         getViewModel().hideLine.setValue(checked);
         AppUtils.putBoolean("hide_line", checked);
      });
      settings.switchLight.setChecked(AppUtils.getBoolean("light_theme", Boolean.FALSE));
      settings.switchLight.setOnCheckedChangeListener((button, checked) -> {
         AppUtils.putBoolean("light_theme", checked);
         // Recreating the activity lets the new theme take effect, because
         // ThemeUtils.getThemeResId() reads this same light_theme key.
         requireActivity().recreate();
      });
      settings.layoutGuide.setOnClickListener(v -> GuideDialogFragment.showGuideDialog(getChildFragmentManager()));
      try {
         // If the package lookup throws, the version text keeps whatever the layout gave it.
         settings.tvVersion.setText(requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName);
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }

      // 首次使用时显示指引
      if (savedInstanceState == null && AppUtils.getBoolean("first_use", Boolean.TRUE)) {
         // A null savedInstanceState limits this to a fresh creation, so a configuration change
         // does not reopen the guide.
         GuideDialogFragment.showGuideDialog(getChildFragmentManager());
      }
   }

   @Override 
   public void onResume() {
      super.onResume();
   }

   @Override 
   public void showTomatoPage() {
      // 每次调用 showTomatoPage 时，检查当前 Fragment 是否为 ClockFragment
      if (getChildFragmentManager().findFragmentById(R.id.f_container) instanceof ClockFragment) {
         // postValue hands the tag to the main thread later, so the observer swaps pages after
         // this call returns.
         getViewModel().pageLiveData.postValue("fragment_tomato");
      }
   }

   @Override 
   public void showClockPage() {
      // 每次调用 showClockPage 时，检查当前 Fragment 是否为 TomatoFragment
      if (getChildFragmentManager().findFragmentById(R.id.f_container) instanceof TomatoFragment) {
         getViewModel().pageLiveData.postValue("fragment_clock");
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

   public final FlipViewModel getViewModel() {
      return (FlipViewModel) this.viewModelLazy.getValue();
   }

   // 初始化 ViewModel 的延迟加载
   public HomeFragment() {
      // 使用自定义类来替代 lambda 表达式
      viewModelLazy = LazyKt.lazy(new MainViewModelLazy());
   }

   // 定义一个内部类来替代 lambda 表达式
   private  final class MainViewModelLazy extends Lambda<FlipViewModel> implements Function0<FlipViewModel> {
      MainViewModelLazy() {
         super(0);
      }

      @Override public FlipViewModel invoke() {
         // The view model is scoped to the activity, so fragments of that activity share it and
         // its page tag. requireActivity() throws if the fragment is not attached on first use.
         return new ViewModelProvider(requireActivity()).get(FlipViewModel.class);
      }
   }
}
