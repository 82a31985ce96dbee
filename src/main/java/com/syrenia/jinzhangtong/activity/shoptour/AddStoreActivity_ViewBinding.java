/*
 * Binds an AddStoreActivity form to its layout: twenty-eight views are stored in the activity's
 * fields, and thirteen views forward clicks to the single onViewClicked(View), which receives the
 * clicked view to decide what to do. Two of the click views, ll_two and ll_three, are also fields;
 * the rest are only clickable. This object keeps all thirteen click views in its own fields for
 * unbind(). The constructor binds fields and listeners in an interleaved order and throws at the
 * first missing or mistyped id. unbind() releases everything once.
 */
package com.syrenia.jinzhangtong.activity.shoptour;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.base.BaseActivity_ViewBinding;
import com.syrenia.jinzhangtong.view.MyGridView;

/**
 * Binds 28 fields of AddStoreActivity and sends 13 clicks to onViewClicked.
 */
public class AddStoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor; unbind() nulls it and uses null to reject a second call.
   */
  private AddStoreActivity target;

  /**
   * Each of the thirteen fields like this one keeps one click view for unbind(); only viewLlTwo
   * and viewLlThree point to views the activity also holds.
   */
  private View viewLlType;

  private View viewLlOne;

  private View viewLlTwo;

  private View viewLlThree;

  private View viewLlTime;

  private View viewLlAddress;

  private View viewLlStatus;

  private View viewLlProperties;

  private View viewLlImage;

  private View viewBtnCommit;

  private View viewLeftImg;

  private View viewIvName;

  private View viewIvRefresh;

  public AddStoreActivity_ViewBinding(AddStoreActivity target) {
    // Uses the decor view as the search root, so the whole form layout must be inflated into the
    // window first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup throws if its id is missing from source or has another view class.
   */
  public AddStoreActivity_ViewBinding(final AddStoreActivity target, View source) {
    // The base binding runs before any lookup here.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType also checks the class, so an EditText id changed to a TextView
    // in the layout fails here even though both show text.
    target.mGvHead = Utils.findRequiredViewAsType(source, R.id.gv_head, "field 'mGvHead'", MyGridView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mTvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'mTvImage'", TextView.class);
    target.mGvShow = Utils.findRequiredViewAsType(source, R.id.gv_show, "field 'mGvShow'", MyGridView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvProperties = Utils.findRequiredViewAsType(source, R.id.tv_properties, "field 'mTvProperties'", TextView.class);
    target.mTvStandar = Utils.findRequiredViewAsType(source, R.id.tv_standar, "field 'mTvStandar'", TextView.class);
    target.mGvDisplay = Utils.findRequiredViewAsType(source, R.id.gv_display, "field 'mGvDisplay'", MyGridView.class);
    // Four grids are bound (mGvHead, mGvShow, mGvDisplay and this one), and each id must hold the
    // app's MyGridView class.
    target.mGvVideo = Utils.findRequiredViewAsType(source, R.id.gv_video, "field 'mGvVideo'", MyGridView.class);
    target.mEtScore = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'mEtScore'", EditText.class);
    target.mEtScore2 = Utils.findRequiredViewAsType(source, R.id.et_score2, "field 'mEtScore2'", EditText.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mEtArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'mEtArea'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
    // ll_two is looked up once and serves as both field and click source; it is assigned without a
    // cast, so mLlTwo takes the view as found.
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'mLlTwo' and method 'onViewClicked'");
    target.mLlTwo = view;
    viewLlTwo = view;
    // The debouncing base class passes on only the first debounced click before the main thread
    // re-enables clicks, across all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as ll_two: one lookup feeds mLlThree, viewLlThree and the listener.
    view = Utils.findRequiredView(source, R.id.ll_three, "field 'mLlThree' and method 'onViewClicked'");
    target.mLlThree = view;
    viewLlThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up with no class check, so mLlPhone accepts whatever view has this id.
    target.mLlPhone = Utils.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone'");
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtShopnum = Utils.findRequiredViewAsType(source, R.id.et_shopnum, "field 'mEtShopnum'", EditText.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mEtStock = Utils.findRequiredViewAsType(source, R.id.et_stock, "field 'mEtStock'", EditText.class);
    // mLlJp must be a LinearLayout and mRvJp a RecyclerView, or the class check throws.
    target.mLlJp = Utils.findRequiredViewAsType(source, R.id.ll_jp, "field 'mLlJp'", LinearLayout.class);
    target.mRvJp = Utils.findRequiredViewAsType(source, R.id.rv_jp, "field 'mRvJp'", RecyclerView.class);
    // The views from here on are only clickable; no field on the activity refers to them, so their
    // listener fields are the only references unbind() has.
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_one, "method 'onViewClicked'");
    viewLlOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    viewLlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status, "method 'onViewClicked'");
    viewLlStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_properties, "method 'onViewClicked'");
    viewLlProperties = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image, "method 'onViewClicked'");
    viewLlImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLeftImg forwards to the same handler as the form rows, which tells it apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.mLeftImg, "method 'onViewClicked'");
    viewLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_name, "method 'onViewClicked'");
    viewIvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_refresh is the last lookup; the constructor finishes only if every id above was found.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    viewIvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddStoreActivity target = this.target;
    // A second unbind() throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-eight activity fields are cleared, including mLlTwo and mLlThree, which are also
    // click views.
    target.mGvHead = null;
    target.mEtAddress = null;
    target.mTvImage = null;
    target.mGvShow = null;
    target.mTvScore = null;
    target.mTvProperties = null;
    target.mTvStandar = null;
    target.mGvDisplay = null;
    target.mGvVideo = null;
    target.mEtScore = null;
    target.mEtScore2 = null;
    target.mTvStatus = null;
    target.mTvAddress = null;
    target.mEtArea = null;
    target.mEtName = null;
    target.mTvType = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    // Clearing mLlTwo and mLlThree does not remove their listeners; viewLlTwo and viewLlThree
    // below do that.
    target.mLlTwo = null;
    target.mLlThree = null;
    target.mLlPhone = null;
    target.mTvPhone = null;
    target.mEtShopnum = null;
    target.mTvTime = null;
    target.mEtStock = null;
    target.mLlJp = null;
    target.mRvJp = null;

    // Listeners are detached so the views stop referring to the target.
    viewLlType.setOnClickListener(null);
    // Each listener field is nulled after its listener is removed, because the removal call needs
    // the reference.
    viewLlType = null;
    viewLlOne.setOnClickListener(null);
    viewLlOne = null;
    viewLlTwo.setOnClickListener(null);
    viewLlTwo = null;
    viewLlThree.setOnClickListener(null);
    viewLlThree = null;
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewLlStatus.setOnClickListener(null);
    viewLlStatus = null;
    viewLlProperties.setOnClickListener(null);
    viewLlProperties = null;
    viewLlImage.setOnClickListener(null);
    viewLlImage = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;
    viewIvName.setOnClickListener(null);
    viewIvName = null;
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;

    // Called last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
