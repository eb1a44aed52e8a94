/*
 * Shows a six-page swipeable help guide in which each page is a full-bleed picture, and a title, a
 * description and a "current/total" indicator below the pager follow the selected page. onCreate
 * inflates the layout, binds the views, sets the header text and builds the pager. Three lists
 * hold the images, titles and descriptions for the same pages in the same order, and both the
 * adapter and the page listener index into them by position. The back area calls onBackPressed
 * unless AntiShakeUtil.check reports a repeat tap. Analytics sessions are reported on resume and
 * pause, and the view bindings are released on destroy.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the activity under this ARouter path so it can be opened by path string instead of by
 * class.
 */
@Route(path = "/cloudintercom/AppHelpActivity")
public class AppHelpActivity extends AppCompatActivity {
  @BindView(R.id.left) RelativeLayout mLeft;
  @BindView(R.id.vp_help) ViewPager mVpHelp;
  @BindView(R.id.tv_help_title) TextView mTvHelpTitle;
  @BindView(R.id.tv_help_content) TextView mTvHelpContent;
  @BindView(R.id.tv_indicator) TextView mTvIndicator;
  @BindView(R.id.tv_middle) TextView mTvMiddle;
  /**
   * Equal to the page count, so the pager keeps every page attached rather than destroying and
   * re-creating them while the user swipes.
   */
  public static final int OFFSCREEN_PAGE_LIMIT = 6;

  /**
   * The picture list sets the page count; the title and content lists must have at least as many
   * entries, or onPageSelected will throw for the later pages.
   */
  private List<Integer> mPicList = new ArrayList<>();
  private List<String> mContentList = new ArrayList<String>();
  private List<String> mTitleList = new ArrayList<String>();
  private Unbinder mUnbinder;
  /**
   * The image views are built once and reused, so instantiateItem always returns the same object
   * for a given position.
   */
  private List<ImageView> views = new ArrayList<ImageView>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_app_help);
    // Must follow setContentView, since binding looks up views in the inflated layout.
    mUnbinder = ButterKnife.bind(this);
    mTvMiddle.setText("使用帮助");

    initViewPager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the bound view references.
    mUnbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Paired with MobclickAgent.onPause below so the Umeng analytics SDK can time how long this
    // screen is visible.
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @OnClick(R.id.left) public void onViewClicked() {
    // Backs out only when check returns false, so rapid repeat taps do not pop more than one
    // screen.
    if (!AntiShakeUtil.check()) {
      onBackPressed();
    }
  }

  private void initViewPager() {
    mVpHelp.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
    mPicList.add(R.drawable.help_app1_3x);
    mPicList.add(R.drawable.help_app2_3x);
    mPicList.add(R.drawable.help_app3_3x);
    mPicList.add(R.drawable.help_app4_3x);
    mPicList.add(R.drawable.help_app5_3x);
    mPicList.add(R.drawable.help_app6_3x);

    mContentList.add("物业发布公告后可在第一时间查看内容，不用再担心错过重要通知。");
    mContentList.add("户主可将自己家的门禁功能授权给其他家庭成员，保障了安全性的同时也为户主带来便利");
    mContentList.add("可查看自家所有的开门记录，包括刷卡开门、呼叫开门、手机开门记录，点击头像可看到门口机留影大图。");
    mContentList.add("访客通过门口机呼叫户主的房号或手机号，户主通过App进行视频通话并开启门禁,不再有距离的束缚。");
    mContentList.add("住户可通过App主动开门，户主再也不用担心忘记门禁卡而无法开门。");
    mContentList.add("智能门锁也能远程开门了，密码验证更安全，访客来访不用在门口苦苦等待。");

    mTitleList.add("通知公告");
    mTitleList.add("授权用户");
    mTitleList.add("开门记录");
    mTitleList.add("呼叫开门");
    mTitleList.add("手机开门");
    mTitleList.add("开智能锁");

    // One CENTER_CROP image view that fills the pager is made per picture.
    for (int i = 0; i < mPicList.size(); i++) {
      ImageView iv = new ImageView(this);
      iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
      iv.setLayoutParams(
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      iv.setImageResource(mPicList.get(i));
      views.add(iv);
    }
    mVpHelp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Positions start at 0, so for example the third page (position 2) shows "3/6".
        mTvIndicator.setText((position + 1) + "/" + mPicList.size());
        mTvHelpTitle.setText(mTitleList.get(position));
        mTvHelpContent.setText(mContentList.get(position));
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    mVpHelp.setAdapter(new PagerAdapter() {

      @Override
      public int getCount() {
        return mPicList.size();
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        // Returning the view itself as the page key is what lets isViewFromObject match pages by
        // identity.
        container.addView(views.get(position), 0);
        return views.get(position);
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the reused view so that it can be added again when the page comes back into
        // range.
        container.removeView((View) object);
      }

      @Override
      public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
      }
    });

    // The pager is already at page 0, so the listener does not fire here; the texts for the first
    // page are therefore set directly below.
    mVpHelp.setCurrentItem(0);
    mTvIndicator.setText("1/" + mPicList.size());
    mTvHelpTitle.setText(mTitleList.get(0));
    mTvHelpContent.setText(mContentList.get(0));
  }
}
