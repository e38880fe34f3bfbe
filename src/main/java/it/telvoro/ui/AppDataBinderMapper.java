/*
 * Maps this module's data-binding layouts to their generated binding classes. getDataBinder turns
 * a layout resource id into a local number from 1 to 3 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the string expected for that layout before creating the
 * binding. getLayoutId and convertBrIdToString read tables held in nested classes, which are
 * filled the first time each class is used. collectDependencies adds the base adapters mapper so
 * that its layouts are covered too.
 */
package it.telvoro.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.HashMap;

import velp.StringLookup;

public class AppDataBinderMapper extends androidx.databinding.DataBinderMapper {
  static {
    StringLookup.prepare(AppDataBinderMapper.class, 57);
  }
  private static final int LAYOUT_INFOCARD = 0;
  private static final int LAYOUT_AMOUNTTEXTS = 0;
  private static final int LAYOUT_HEADERACTION = 0;
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(it.telvoro.ui.R.layout.info_card, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(it.telvoro.ui.R.layout.amount_texts, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(it.telvoro.ui.R.layout.header_action, 3);
  }
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so the > 0 test separates the three known
    // layouts. For example, R.layout.amount_texts gives 2 and reaches case 2, while any other id
    // falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched to a layout variant, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException(StringLookup.get(2817));
      }
      switch(localizedLayoutId) {
        case  1: {
          if(StringLookup.get(2815).equals(tag)) {
            return new it.telvoro.ui.databinding.InfoCardBindingImpl(component, view);
          }
          // A tag that is set but is not the expected one is reported with the tag appended to the
          // message.
          throw new IllegalArgumentException(StringLookup.get(2816) + tag);
        }
        case  2: {
          if(StringLookup.get(2813).equals(tag)) {
            return new it.telvoro.ui.databinding.AmountTextsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringLookup.get(2814) + tag);
        }
        case  3: {
          if(StringLookup.get(2811).equals(tag)) {
            return new it.telvoro.ui.databinding.HeaderActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringLookup.get(2812) + tag);
        }
      }
    }
    return null;
  }
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    // A null or empty array returns null before any lookup touches views[0].
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringLookup.get(2818));
      }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 5.
    return InnerBrLookup.sKeys.get(localId);
  }
  @Override
  public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
    java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);
    static {
      sKeys.put(0, StringLookup.get(1629));
        sKeys.put(1, StringLookup.get(1630));
        sKeys.put(2, StringLookup.get(1631));
        sKeys.put(3, StringLookup.get(1632));
        sKeys.put(4, StringLookup.get(1633));
        sKeys.put(5, StringLookup.get(1634));
    }
  }
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);
    static {
      sKeys.put(StringLookup.get(1638), it.telvoro.ui.R.layout.info_card);
      sKeys.put(StringLookup.get(1639), it.telvoro.ui.R.layout.amount_texts);
      sKeys.put(StringLookup.get(1640), it.telvoro.ui.R.layout.header_action);
    }
  }
}
