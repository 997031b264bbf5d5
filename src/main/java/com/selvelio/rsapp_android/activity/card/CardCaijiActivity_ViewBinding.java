/*
 * Connects a CardCaijiActivity to the widgets of its layout. The constructor looks up each
 * required view under a root view, stores it in the matching activity field, and attaches
 * debounced click listeners that forward taps to the activity's handler methods. Views that carry
 * a listener are also kept in private fields of this binder so that unbind can detach them later.
 * unbind clears the activity fields and those listeners, and it may be called only once per
 * binder; btnNext, btn2Next and btnSubmit all lead to the same next(View) handler.
 */
package com.selvelio.rsapp_android.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.view.BounceScrollView;
import com.selvelio.rsapp_android.view.MultiRadioGroup;

/**
 * Owns the link between one activity instance and its views; the link lasts from construction
 * until unbind succeeds.
 */
public class CardCaijiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is active; unbind uses a null here to detect a second call and sets
   * it to null itself.
   */
  private CardCaijiActivity target;

  /**
   * Each of these fields holds one view that received a click listener in the constructor, so
   * unbind can set that listener back to null; views bound only to a field need no entry here.
   */
  private View view2131296435;

  private View view2131296439;

  private View view2131296448;

  private View view2131296443;

  private View view2131296441;

  private View view2131296337;

  private View view2131296370;

  private View view2131296335;

  private View view2131296338;

  private View view2131296457;

  private View view2131296453;

  private View view2131296455;

  private View view2131296451;

  private View view2131296446;

  private View view2131296459;

  private View view2131296463;

  private View view2131296461;

  private View view2131296437;

  private View view2131296368;

  private View view2131296372;

  private View view2131297206;

  /**
   * Searches the activity's whole window, from its decor view down, so the activity's content view
   * must already be set when this runs, or the required lookups fail.
   */
  @UiThread
  public CardCaijiActivity_ViewBinding(CardCaijiActivity target) {
    // Delegates to the two-argument constructor with the decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardCaijiActivity_ViewBinding(final CardCaijiActivity target, View source) {
    this.target = target;

    // Reused scratch reference for the views that need both a field and a listener, or a listener
    // only.
    View view;
    // findRequiredViewAsType finds the view by id under source and casts it; the quoted text only
    // names the field in the error message when the view is missing or of the wrong type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.cjName = Utils.findRequiredViewAsType(source, R.id.cjName, "field 'cjName'", TextView.class);
    target.cjSex = Utils.findRequiredViewAsType(source, R.id.cjSex, "field 'cjSex'", TextView.class);
    target.cjBirthday = Utils.findRequiredViewAsType(source, R.id.cjBirthday, "field 'cjBirthday'", TextView.class);
    target.rbGuHua = Utils.findRequiredViewAsType(source, R.id.rbGuHua, "field 'rbGuHua'", RadioButton.class);
    target.etGuhua = Utils.findRequiredViewAsType(source, R.id.et_guhua, "field 'etGuhua'", EditText.class);
    target.rbPhone = Utils.findRequiredViewAsType(source, R.id.rbPhone, "field 'rbPhone'", RadioButton.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.cjAddress = Utils.findRequiredViewAsType(source, R.id.cjAddress, "field 'cjAddress'", TextView.class);
    // Finds the container once, so the same object is cast into cjAddressContainer and gets the
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.cjAddress_container, "field 'cjAddressContainer' and method 'cjAddress'");
    target.cjAddressContainer = Utils.castView(view, R.id.cjAddress_container, "field 'cjAddressContainer'", RelativeLayout.class);
    // Kept so unbind can remove this listener; the activity field alone would not be enough,
    // because unbind nulls it first.
    view2131296435 = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run on the main thread, so a rapid double tap calls cjAddress only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on; cjAddress takes no arguments.
        target.cjAddress();
      }
    });
    target.etYzbm = Utils.findRequiredViewAsType(source, R.id.et_yzbm, "field 'etYzbm'", EditText.class);
    target.cjCountry = Utils.findRequiredViewAsType(source, R.id.cjCountry, "field 'cjCountry'", TextView.class);
    // Same field-plus-listener pattern as the address container: cjCountryContainer is stored and
    // its clicks call cjCountry.
    view = Utils.findRequiredView(source, R.id.cjCountry_container, "field 'cjCountryContainer' and method 'cjCountry'");
    target.cjCountryContainer = Utils.castView(view, R.id.cjCountry_container, "field 'cjCountryContainer'", RelativeLayout.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cjCountry();
      }
    });
    target.cjMinzu = Utils.findRequiredViewAsType(source, R.id.cjMinzu, "field 'cjMinzu'", TextView.class);
    // cjMinzuContainer is stored in the activity and forwards clicks to cjMinzu.
    view = Utils.findRequiredView(source, R.id.cjMinzu_container, "field 'cjMinzuContainer' and method 'cjMinzu'");
    target.cjMinzuContainer = Utils.castView(view, R.id.cjMinzu_container, "field 'cjMinzuContainer'", RelativeLayout.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cjMinzu();
      }
    });
    target.cjIdType = Utils.findRequiredViewAsType(source, R.id.cjIdType, "field 'cjIdType'", TextView.class);
    // cjIdTypeContainer is stored in the activity and forwards clicks to cjIdType.
    view = Utils.findRequiredView(source, R.id.cjIdType_container, "field 'cjIdTypeContainer' and method 'cjIdType'");
    target.cjIdTypeContainer = Utils.castView(view, R.id.cjIdType_container, "field 'cjIdTypeContainer'", RelativeLayout.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cjIdType();
      }
    });
    target.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_idNum, "field 'etIdNum'", EditText.class);
    target.cjDeadDate = Utils.findRequiredViewAsType(source, R.id.cjDeadDate, "field 'cjDeadDate'", TextView.class);
    // cjDeadDateContainer is stored in the activity and forwards clicks to cjDeadDate.
    view = Utils.findRequiredView(source, R.id.cjDeadDate_container, "field 'cjDeadDateContainer' and method 'cjDeadDate'");
    target.cjDeadDateContainer = Utils.castView(view, R.id.cjDeadDate_container, "field 'cjDeadDateContainer'", RelativeLayout.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cjDeadDate();
      }
    });
    // rbForver is bound as a CheckBox, so the activity field must have a type compatible with
    // CheckBox.
    target.rbForver = Utils.findRequiredViewAsType(source, R.id.rbForver, "field 'rbForver'", CheckBox.class);
    // btnNext is both a field and a click source; its listener is the first of three that call
    // next.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the container handlers, next receives the clicked view, which is how one handler
        // is reached from btnNext, btn2Next and btnSubmit.
        target.next(p0);
      }
    });
    // MultiRadioGroup and BounceScrollView are the app's own view classes; the lookup only checks
    // that the found widgets are instances of them.
    target.mulRaido = Utils.findRequiredViewAsType(source, R.id.mulRaido, "field 'mulRaido'", MultiRadioGroup.class);
    target.oneContainer = Utils.findRequiredViewAsType(source, R.id.one_container, "field 'oneContainer'", LinearLayout.class);
    target.twoContainer = Utils.findRequiredViewAsType(source, R.id.two_container, "field 'twoContainer'", LinearLayout.class);
    target.threeContainer = Utils.findRequiredViewAsType(source, R.id.three_container, "field 'threeContainer'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", BounceScrollView.class);
    // These text fields are bound here, while their surrounding containers are bound further down
    // with listeners only and get no field.
    target.cjPersonType = Utils.findRequiredViewAsType(source, R.id.cjPersonType, "field 'cjPersonType'", TextView.class);
    target.cjPersionState = Utils.findRequiredViewAsType(source, R.id.cjPersionState, "field 'cjPersionState'", TextView.class);
    target.cjPersionXz = Utils.findRequiredViewAsType(source, R.id.cjPersionXz, "field 'cjPersionXz'", TextView.class);
    target.cjPersionDz = Utils.findRequiredViewAsType(source, R.id.cjPersionDz, "field 'cjPersionDz'", TextView.class);
    target.etShebaoNum = Utils.findRequiredViewAsType(source, R.id.et_shebaoNum, "field 'etShebaoNum'", EditText.class);
    target.cjLocationAdress = Utils.findRequiredViewAsType(source, R.id.cjLocationAdress, "field 'cjLocationAdress'", TextView.class);
    target.cjLocationAdressDetail = Utils.findRequiredViewAsType(source, R.id.cjLocationAdressDetail, "field 'cjLocationAdressDetail'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_companyName, "field 'etCompanyName'", EditText.class);
    target.etCompanyNum = Utils.findRequiredViewAsType(source, R.id.et_companyNum, "field 'etCompanyNum'", EditText.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_companyAddress, "field 'etCompanyAddress'", EditText.class);
    target.etJhName = Utils.findRequiredViewAsType(source, R.id.et_JhName, "field 'etJhName'", EditText.class);
    target.cjRelation = Utils.findRequiredViewAsType(source, R.id.cjRelation, "field 'cjRelation'", TextView.class);
    target.etJhPhone = Utils.findRequiredViewAsType(source, R.id.et_jhPhone, "field 'etJhPhone'", EditText.class);
    target.etJhID = Utils.findRequiredViewAsType(source, R.id.et_jhID, "field 'etJhID'", EditText.class);
    target.etDlName = Utils.findRequiredViewAsType(source, R.id.et_dlName, "field 'etDlName'", EditText.class);
    target.cjdlRelation = Utils.findRequiredViewAsType(source, R.id.cjdlRelation, "field 'cjdlRelation'", TextView.class);
    target.etDlPhone = Utils.findRequiredViewAsType(source, R.id.et_dlPhone, "field 'etDlPhone'", EditText.class);
    target.etDlID = Utils.findRequiredViewAsType(source, R.id.et_dlID, "field 'etDlID'", EditText.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'cardContainer'", RelativeLayout.class);
    target.ivIdTop = Utils.findRequiredViewAsType(source, R.id.iv_id_top, "field 'ivIdTop'", ImageView.class);
    // cardBg2 is stored and its clicks call idtop; the sibling card_bg and card_bg_3 views get
    // listeners but no fields.
    view = Utils.findRequiredView(source, R.id.card_bg_2, "field 'cardBg2' and method 'idtop'");
    target.cardBg2 = Utils.castView(view, R.id.card_bg_2, "field 'cardBg2'", RelativeLayout.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idtop();
      }
    });
    target.ivIdDown = Utils.findRequiredViewAsType(source, R.id.iv_id_down, "field 'ivIdDown'", ImageView.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", CheckBox.class);
    // MultiStateView comes from the kennyc library; only the reference is stored here, and any
    // state changes are left to the activity.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // btn2Next has no activity field, so the description names only the method; the view is still
    // kept in a binder field for unbind.
    view = Utils.findRequiredView(source, R.id.btn2Next, "method 'next'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    // btnSubmit also routes to next(View), the third button to do so.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'next'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    // Listener-only binding: the container forwards clicks to cjPersonType, while its text child
    // was bound to a field earlier.
    view = Utils.findRequiredView(source, R.id.cjPersonType_container, "method 'cjPersonType'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cjPersonType();
      }
    });
    // The id is spelled cjPersionState_container, but the handler it calls is cjPersonState.
    view = Utils.findRequiredView(source, R.id.cjPersionState_container, "method 'cjPersonState'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cjPersonState();
      }
    });
    view = Utils.findRequiredView(source, R.id.cjPersionXz_container, "method 'cjPersionXz'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cjPersionXz();
      }
    });
    view = Utils.findRequiredView(source, R.id.cjPersionDz_container, "method 'cjPersionDz'");
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cjPersionDz();
      }
    });
    // The location address container opens cjLocationAdress; the detail text beside it is an
    // EditText field and has no listener.
    view = Utils.findRequiredView(source, R.id.cjLocationAdress_container, "method 'cjLocationAdress'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cjLocationAdress();
      }
    });
    // The two relation containers call separate handlers, cjRelation and cjdlRelation.
    view = Utils.findRequiredView(source, R.id.cjRelation_container, "method 'cjRelation'");
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cjRelation();
      }
    });
    view = Utils.findRequiredView(source, R.id.cjdlRelation_container, "method 'cjdlRelation'");
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cjdlRelation();
      }
    });
    // cjSex and cjBirthday were bound as text fields at the top; here only their containers get
    // click handlers.
    view = Utils.findRequiredView(source, R.id.cjSex_container, "method 'cjSex'");
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cjSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.cjBirthday_container, "method 'cjBirthday'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cjBirthday();
      }
    });
    // card_bg forwards to mianguan, and card_bg_3 below forwards to idbottom; neither view is
    // stored in the activity.
    view = Utils.findRequiredView(source, R.id.card_bg, "method 'mianguan'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mianguan();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_bg_3, "method 'idbottom'");
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idbottom();
      }
    });
    // The toolbar back view calls back; it is the last listener set, and unbind clears it last.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Subclasses that override this must call super so the fields and listeners bound here are
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local before nulling it, so the field clears below still reach the
    // activity.
    CardCaijiActivity target = this.target;
    // A second unbind finds target already null and throws instead of acting on views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so any later call fails fast at the check above.
    this.target = null;

    // Nulling every bound field means the activity no longer refers to any view of this layout
    // after unbind.
    target.toolbarTitle = null;
    target.cjName = null;
    target.cjSex = null;
    target.cjBirthday = null;
    target.rbGuHua = null;
    target.etGuhua = null;
    target.rbPhone = null;
    target.etPhone = null;
    target.cjAddress = null;
    target.cjAddressContainer = null;
    target.etYzbm = null;
    target.cjCountry = null;
    target.cjCountryContainer = null;
    target.cjMinzu = null;
    target.cjMinzuContainer = null;
    target.cjIdType = null;
    target.cjIdTypeContainer = null;
    target.etIdNum = null;
    target.cjDeadDate = null;
    target.cjDeadDateContainer = null;
    target.rbForver = null;
    target.btnNext = null;
    target.mulRaido = null;
    target.oneContainer = null;
    target.twoContainer = null;
    target.threeContainer = null;
    target.scrollview = null;
    target.cjPersonType = null;
    target.cjPersionState = null;
    target.cjPersionXz = null;
    target.cjPersionDz = null;
    target.etShebaoNum = null;
    target.cjLocationAdress = null;
    target.cjLocationAdressDetail = null;
    target.etCompanyName = null;
    target.etCompanyNum = null;
    target.etCompanyAddress = null;
    target.etJhName = null;
    target.cjRelation = null;
    target.etJhPhone = null;
    target.etJhID = null;
    target.etDlName = null;
    target.cjdlRelation = null;
    target.etDlPhone = null;
    target.etDlID = null;
    target.ivCard = null;
    target.cardContainer = null;
    target.ivIdTop = null;
    target.cardBg2 = null;
    target.ivIdDown = null;
    target.agree = null;
    target.multiStateView = null;

    // Each anonymous listener captured target, so removing the listeners stops these views from
    // referring back to the activity; dropping the binder's own references then releases the
    // views.
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
