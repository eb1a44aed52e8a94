/*
 * Displays the OCR result and both card photos so the user can confirm them or retake. Name,
 * number and validity date come from the fragment arguments. A two-page pager decodes the front
 * and back images from the shared PriderexAuthSDK byte fields, and a row of dots follows the
 * selected page. The retake and next buttons forward to the host activity when it is
 * BeginAuthenticationActivity.
 */
package cn.priderex.authsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priderex.authsdk.util.SDKUtil;
import cn.priderex.authsdk.view.GalleryViewPager;

import java.util.ArrayList;
import java.util.List;

public class IDCardInfoFragment extends BaseFragment{
    private Button retakeButton;
    private Button nextButton;
    private TextView titleText;
    private TextView nameText;
    private TextView cardNoText;
    private TextView dateText;
    private GalleryViewPager viewPager;
    private LinearLayout dotLayout;
    /**
     * Set by initDots from the adapter's count and used by the page listener to map positions to
     * dots; dotViews index i belongs to page i.
     */
    int pageCount;
    private List<ImageView> dotViews = new ArrayList<>();

    private LinearLayout nameLayout;
    private LinearLayout cardNoLayout;
    private LinearLayout dateLayout;
    private View nameDivider;
    private View cardNoDivider;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.idcard_info_fragment, null);
        initViews(view);
        return view;
    }


    private void initViews(View view) {
        titleText = (TextView) view.findViewById(R.id.tv_top);
        viewPager = (GalleryViewPager) view.findViewById(R.id.view_pager);
        nameLayout = (LinearLayout) view.findViewById(R.id.layout_name);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        nameDivider = view.findViewById(R.id.tv_view1);
        cardNoLayout = (LinearLayout) view.findViewById(R.id.layout_cardno);
        cardNoText = (TextView) view.findViewById(R.id.tv_cardNo);
        cardNoDivider = view.findViewById(R.id.tv_view2);
        dateLayout = (LinearLayout) view.findViewById(R.id.layout_date);
        dateText = (TextView) view.findViewById(R.id.tv_cardDate);
        retakeButton = (Button) view.findViewById(R.id.retake_btn);
        nextButton = (Button) view.findViewById(R.id.next_btn);
        dotLayout = (LinearLayout) view.findViewById(R.id.dot_linear);

        retakeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        nextButton.setBackgroundColor(PriderexAuthSDK.buttonBackgroundColor);
        nextButton.setTextColor(PriderexAuthSDK.buttonTextColor);

        // Expects arguments holding "idName", "idNo" and "idDate"; getArguments is dereferenced
        // without a null check.
        Bundle bundle = getArguments();
        String name = bundle.getString("idName");
        String cardNo = bundle.getString("idNo");
        String validDate = bundle.getString("idDate");

        nameText.setText(name);
        cardNoText.setText(cardNo);
        dateText.setText(validDate);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setNarrowFactor(1);
        viewPager.setOnGalleryPageChangeListener(pageChangeListener);

        initDots();
    }

    /**
     * Both buttons act only under a BeginAuthenticationActivity host; under any other activity the
     * clicks do nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            Activity activity = getActivity();
            if (id == R.id.retake_btn) {
                if (activity instanceof BeginAuthenticationActivity){
                    ((BeginAuthenticationActivity)activity).retakeIdCard();
                }
            } else if (id == R.id.next_btn) {
                if (activity instanceof BeginAuthenticationActivity){
                    ((BeginAuthenticationActivity)activity).btnNext(v);
                }
            }
        }
    };

    /**
     * Adds one dot per page, with the first lit. Sizes are raw pixels: 15×15 with a 10-pixel
     * margin on each side, so two pages make a row 70 pixels wide.
     */
    public void initDots() {
        pageCount = pagerAdapter.getCount();
        for (int i=0;i<pageCount;i++){
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.height = 15;
            params.width = 15;
            if (i==0){
                imageView.setBackground(getActivity().getResources().getDrawable(R.drawable.dot_light));
            }else{
                imageView.setBackground(getActivity().getResources().getDrawable(R.drawable.dot_dark));
            }
            dotLayout.addView(imageView,params);
            dotViews.add(imageView);
        }
    }

    GalleryViewPager.OnGalleryPageChangeListener pageChangeListener = new GalleryViewPager.OnGalleryPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // The modulo maps any position onto a dot; for example, position 3 with two pages lights
        // dot 1 and darkens dot 0.
        @Override
        public void onPageSelected(int position) {
            for (int i=0;i<pageCount;i++){
                if (position%pageCount == i){
                    dotViews.get(i).setBackground(getActivity().getResources().getDrawable(R.drawable.dot_light));
                }else {
                    dotViews.get(i).setBackground(getActivity().getResources().getDrawable(R.drawable.dot_dark));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * There are always two pages: position 0 shows the front bytes and position 1 shows the back
     * bytes.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0==arg1;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes 90% of the pager width, leaving part of the neighbouring page
            // visible.
            return 0.9f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.gallery_item,container,false);
            ImageView imageView = (ImageView)view.findViewById(R.id.imageview);
            // When a side has no bytes, the page still appears but its image stays empty.
            if (position == 0) {
                if (PriderexAuthSDK.idCardFrontData != null) {
                    Bitmap bitmap = SDKUtil.Bytes2Bimap(PriderexAuthSDK.idCardFrontData);
                    imageView.setImageBitmap(bitmap);

                }
            } else if (position == 1) {
                if (PriderexAuthSDK.idCardBackData != null) {
                    Bitmap bitmap = SDKUtil.Bytes2Bimap(PriderexAuthSDK.idCardBackData);
                    imageView.setImageBitmap(bitmap);

                }
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem added, which isViewFromObject
            // identifies by reference.
            container.removeView((View)object);
        }
    };
}
