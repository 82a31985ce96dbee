/*
 * Binds the store detail screen's views to the activity's fields and sends clicks on three views
 * to the activity's single onViewClicked handler. The constructor looks up each id under the
 * source view, casts the result and stores it in the target field. The three clickable views are
 * also kept in fields so that unbind can detach their listeners. unbind clears the target
 * reference first, so a second call throws. It then nulls every bound field, removes the listeners
 * and finally lets the base binding clear its own state.
 */
package com.syrenia.jinzhangtong.activity.shoptour;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;

public class StoreDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null here to mean the bindings were
   * already cleared.
   */
  private StoreDetailActivity target;

  /**
   * The back view is kept only so that unbind can remove its click listener. The two fields below
   * serve the same purpose for the video and address buttons.
   */
  private View view7f090296;

  private View view7f0900e8;

  private View view7f0900a2;

  /**
   * Looks views up under the window's decor view, so any id in the activity's window can be found.
   * The content view must already be inflated, or the required lookups fail.
   */
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The base binding runs first, so the base class's own views are bound before this subclass's
   * fields.
   */
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different class. The
    // quoted string names the field in that error message.
    target.mTvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'mTvMark'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    target.mTvTwoPhone = Utils.findRequiredViewAsType(source, R.id.tv_two_phone, "field 'mTvTwoPhone'", TextView.class);
    target.mLlTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'mLlTwo'", LinearLayout.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
    target.mTvThreePhone = Utils.findRequiredViewAsType(source, R.id.tv_three_phone, "field 'mTvThreePhone'", TextView.class);
    target.mLlThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'mLlThree'", LinearLayout.class);
    target.mTvStoreCompeteBrand = Utils.findRequiredViewAsType(source, R.id.tv_store_compete_brand, "field 'mTvStoreCompeteBrand'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mRvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'mRvHead'", RecyclerView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'mTvImage'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvProperties = Utils.findRequiredViewAsType(source, R.id.tv_properties, "field 'mTvProperties'", TextView.class);
    target.mTvShopnum = Utils.findRequiredViewAsType(source, R.id.tv_shopnum, "field 'mTvShopnum'", TextView.class);
    target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    target.mRvDisplay = Utils.findRequiredViewAsType(source, R.id.rv_display, "field 'mRvDisplay'", RecyclerView.class);
    target.mTvSocre = Utils.findRequiredViewAsType(source, R.id.tv_socre, "field 'mTvSocre'", TextView.class);
    target.mRvDisplay2 = Utils.findRequiredViewAsType(source, R.id.rv_display2, "field 'mRvDisplay2'", RecyclerView.class);
    target.mTvSocre2 = Utils.findRequiredViewAsType(source, R.id.tv_socre2, "field 'mTvSocre2'", TextView.class);
    target.mTvSocre3 = Utils.findRequiredViewAsType(source, R.id.tv_socre3, "field 'mTvSocre3'", TextView.class);
    target.mTvStandar = Utils.findRequiredViewAsType(source, R.id.tv_standar, "field 'mTvStandar'", TextView.class);
    target.mTvVerStatus = Utils.findRequiredViewAsType(source, R.id.tv_ver_status, "field 'mTvVerStatus'", TextView.class);
    // One local is reused for each click target. The view is copied into its field before the
    // listener is set, so unbind can reach it later.
    View view;
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    view7f090296 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one is
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video, "method 'onViewClicked'");
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address, "method 'onViewClicked'");
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is needed because the field is nulled on the next lines before the target's
    // views are cleared.
    StoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMark = null;
    target.mTvResult = null;
    target.mTvTwo = null;
    target.mTvTwoPhone = null;
    target.mLlTwo = null;
    target.mTvThree = null;
    target.mTvThreePhone = null;
    target.mLlThree = null;
    target.mTvStoreCompeteBrand = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvOne = null;
    target.mTvAddress = null;
    target.mRvHead = null;
    target.mTvPosition = null;
    target.mTvArea = null;
    target.mTvImage = null;
    target.mTvStatus = null;
    target.mTvProperties = null;
    target.mTvShopnum = null;
    target.mTvTime2 = null;
    target.mTvNote = null;
    target.mRvDisplay = null;
    target.mTvSocre = null;
    target.mRvDisplay2 = null;
    target.mTvSocre2 = null;
    target.mTvSocre3 = null;
    target.mTvStandar = null;
    target.mTvVerStatus = null;

    // Removing the listeners releases the anonymous classes, which keep a reference to the
    // activity.
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;

    // The base class is cleared last, after this subclass has released everything it bound.
    super.unbind();
  }
}
