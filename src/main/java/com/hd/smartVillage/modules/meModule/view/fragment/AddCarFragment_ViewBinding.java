/*
 * Connects AddCarFragment's fields and handlers to its layout. For each of the eight plate boxes
 * it finds the required view, casts it to EditText, and stores it on the target. It then adds a
 * debounced click listener that calls palteNumClick and a touch listener that forwards to
 * plateNumOnTouch. The container LinearLayout gets only the touch listener, and the KeyboardView
 * gets only its field. The views with listeners are also kept in private fields so that unbind can
 * detach the listeners without looking the views up again. Unbind nulls the target's fields,
 * removes the listeners and clears target, so calling it a second time throws
 * IllegalStateException.
 */
package com.hd.smartVillage.modules.meModule.view.fragment;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.smartVillage.R;

public class AddCarFragment_ViewBinding<T extends AddCarFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled in; it is null once unbind has run.
   */
  protected T target;

  /**
   * Listener-bearing views kept only so that unbind can remove their listeners.
   */
  private View etBox1View;

  private View etBox2View;

  private View etBox3View;

  private View etBox4View;

  private View etBox5View;

  private View etBox6View;

  private View etBox7View;

  private View etBox8View;

  /**
   * The container has a touch listener but no click listener.
   */
  private View boxesContainerView;

  @UiThread
  public AddCarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A reusable local that points at the view currently getting listeners.
    View view;
    etBox1View = Utils.findRequiredView(source, R.id.et_car_license_inputbox1, "field 'etBox1', method 'palteNumClick', and method 'plateNumOnTouch'");
    target.etBox1 = Utils.castView(etBox1View, R.id.et_car_license_inputbox1, "field 'etBox1'", EditText.class);
    view = etBox1View;
    // The debouncing listener drops a click that arrives too soon after an earlier one, so rapid
    // taps don't run palteNumClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.palteNumClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Passes on the fragment's result, which is always false, so the EditText still handles
        // the touch itself.
        return target.plateNumOnTouch(v);
      }
    });
    // Box 2 follows exactly the same lookup, cast and listener pattern as box 1.
    etBox2View = Utils.findRequiredView(source, R.id.et_car_license_inputbox2, "field 'etBox2', method 'palteNumClick', and method 'plateNumOnTouch'");
    target.etBox2 = Utils.castView(etBox2View, R.id.et_car_license_inputbox2, "field 'etBox2'", EditText.class);
    view = etBox2View;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.palteNumClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.plateNumOnTouch(v);
      }
    });
    etBox3View = Utils.findRequiredView(source, R.id.et_car_license_inputbox3, "field 'etBox3', method 'palteNumClick', and method 'plateNumOnTouch'");
    target.etBox3 = Utils.castView(etBox3View, R.id.et_car_license_inputbox3, "field 'etBox3'", EditText.class);
    view = etBox3View;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.palteNumClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.plateNumOnTouch(v);
      }
    });
    etBox4View = Utils.findRequiredView(source, R.id.et_car_license_inputbox4, "field 'etBox4', method 'palteNumClick', and method 'plateNumOnTouch'");
    target.etBox4 = Utils.castView(etBox4View, R.id.et_car_license_inputbox4, "field 'etBox4'", EditText.class);
    view = etBox4View;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.palteNumClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.plateNumOnTouch(v);
      }
    });
    etBox5View = Utils.findRequiredView(source, R.id.et_car_license_inputbox5, "field 'etBox5', method 'palteNumClick', and method 'plateNumOnTouch'");
    target.etBox5 = Utils.castView(etBox5View, R.id.et_car_license_inputbox5, "field 'etBox5'", EditText.class);
    view = etBox5View;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.palteNumClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.plateNumOnTouch(v);
      }
    });
    etBox6View = Utils.findRequiredView(source, R.id.et_car_license_inputbox6, "field 'etBox6', method 'palteNumClick', and method 'plateNumOnTouch'");
    target.etBox6 = Utils.castView(etBox6View, R.id.et_car_license_inputbox6, "field 'etBox6'", EditText.class);
    view = etBox6View;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.palteNumClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.plateNumOnTouch(v);
      }
    });
    etBox7View = Utils.findRequiredView(source, R.id.et_car_license_inputbox7, "field 'etBox7', method 'palteNumClick', and method 'plateNumOnTouch'");
    target.etBox7 = Utils.castView(etBox7View, R.id.et_car_license_inputbox7, "field 'etBox7'", EditText.class);
    view = etBox7View;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.palteNumClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.plateNumOnTouch(v);
      }
    });
    // Box 8 gets the same two listeners; its background watcher is added separately by the
    // fragment in onViewCreated.
    etBox8View = Utils.findRequiredView(source, R.id.et_car_license_inputbox8, "field 'etBox8', method 'palteNumClick', and method 'plateNumOnTouch'");
    target.etBox8 = Utils.castView(etBox8View, R.id.et_car_license_inputbox8, "field 'etBox8'", EditText.class);
    view = etBox8View;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.palteNumClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.plateNumOnTouch(v);
      }
    });
    // The keyboard view has no listeners, so the lookup and cast happen in one call and no view
    // field is kept for it.
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    // Only touch is wired on the container; a touch there reaches initContractKeyboard, which
    // resets the keyboard without opening it.
    boxesContainerView = Utils.findRequiredView(source, R.id.ll_car_license, "field 'boxesContainer' and method 'plateNumOnTouch'");
    target.boxesContainer = Utils.castView(boxesContainerView, R.id.ll_car_license, "field 'boxesContainer'", LinearLayout.class);
    view = boxesContainerView;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.plateNumOnTouch(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it so the fragment's references and listeners are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind; target is nulled at the end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point the fragment's view fields are null, so they must not be used after
    // onDestroyView.
    target.etBox1 = null;
    target.etBox2 = null;
    target.etBox3 = null;
    target.etBox4 = null;
    target.etBox5 = null;
    target.etBox6 = null;
    target.etBox7 = null;
    target.etBox8 = null;
    target.keyboardView = null;
    target.boxesContainer = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding can no longer call back into the fragment.
    etBox1View.setOnClickListener(null);
    etBox1View.setOnTouchListener(null);
    etBox1View = null;
    etBox2View.setOnClickListener(null);
    etBox2View.setOnTouchListener(null);
    etBox2View = null;
    etBox3View.setOnClickListener(null);
    etBox3View.setOnTouchListener(null);
    etBox3View = null;
    etBox4View.setOnClickListener(null);
    etBox4View.setOnTouchListener(null);
    etBox4View = null;
    etBox5View.setOnClickListener(null);
    etBox5View.setOnTouchListener(null);
    etBox5View = null;
    etBox6View.setOnClickListener(null);
    etBox6View.setOnTouchListener(null);
    etBox6View = null;
    etBox7View.setOnClickListener(null);
    etBox7View.setOnTouchListener(null);
    etBox7View = null;
    etBox8View.setOnClickListener(null);
    etBox8View.setOnTouchListener(null);
    etBox8View = null;
    boxesContainerView.setOnTouchListener(null);
    boxesContainerView = null;

    // Clearing target marks the binding as finished and arms the guard above.
    this.target = null;
  }
}
