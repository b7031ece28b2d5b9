/*
 * Maps layout resource ids and root-view tags to binding objects for the androidx data binding
 * library. Two lookup tables are filled once in static initializers and only read afterwards. One
 * table turns a layout id into a small index, and the other turns a tag string back into a layout
 * id. getDataBinder switches on that index, checks that the root view's tag names the same layout,
 * and builds the matching binding; getLayoutId does the reverse lookup. Adding a layout needs an
 * entry in both tables and a new switch case, all spelled with the same tag string.
 */
package com.bravelix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravelix.binding.ActivityChangePasswordBinding;
import com.bravelix.binding.ActivityRatesBinding;
import com.bravelix.binding.ActivityResellerAddBindingImpl;
import com.bravelix.binding.BillPayBindingImpl;
import com.bravelix.binding.BillPayListBindingImpl;
import com.bravelix.binding.ChangePinBindingImpl;
import com.bravelix.binding.DashboardBindingImpl;
import com.bravelix.binding.DomainBindingImpl;
import com.bravelix.binding.LoginBindingImpl;
import com.bravelix.binding.OfferBindingImpl;
import com.bravelix.binding.PaymentBalanceBinding;
import com.bravelix.binding.PaymentHistoryBinding;
import com.bravelix.binding.ProfileDetailsBinding;
import com.bravelix.binding.RatesEditBindingImpl;
import com.bravelix.binding.RechargeFormBindingImpl;
import com.bravelix.binding.ResellerAddReturnPaymentBindingImpl;
import com.bravelix.binding.ResellerListBindingImpl;
import com.bravelix.binding.SendBindingImpl;
import com.bravelix.binding.SupportFormBindingImpl;
import com.bravelix.binding.SupportListBindingImpl;
import com.bravelix.binding.SupportLogBindingImpl;
import com.bravelix.binding.TwoStepBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers 22 layouts and delegates any others to the base-adapters mapper returned by
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the internal binding index used in getDataBinder
    private static final SparseIntArray layoutIds;

    // Maps root view tags ("layout/<name>_0") to layout resource ids, for getLayoutId
    private static final HashMap<String, Integer> layoutTags;

    static {
        // Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept
        // free to mean "not handled here". For example, R.layout.activity_login maps to 8, which
        // selects case 8 in getDataBinder. The capacity of 22 matches the number of entries.
        layoutIds = new SparseIntArray(22);
        layoutIds.put(R.layout.activity_bill_pay, 1);
        layoutIds.put(R.layout.activity_bill_pay_history, 2);
        layoutIds.put(R.layout.activity_change_password, 3);
        layoutIds.put(R.layout.activity_change_pin, 4);
        layoutIds.put(R.layout.activity_dashboard, 5);
        layoutIds.put(R.layout.activity_domain, 6);
        layoutIds.put(R.layout.activity_global_recharge, 7);
        layoutIds.put(R.layout.activity_login, 8);
        layoutIds.put(R.layout.activity_payment_history, 9);
        layoutIds.put(R.layout.activity_payment_history_parent, 10);
        layoutIds.put(R.layout.activity_profile, 11);
        layoutIds.put(R.layout.activity_purchase_package, 12);
        layoutIds.put(R.layout.activity_rates, 13);
        layoutIds.put(R.layout.activity_rates_edit, 14);
        layoutIds.put(R.layout.activity_reseller, 15);
        layoutIds.put(R.layout.activity_reseller_add, 16);
        layoutIds.put(R.layout.activity_reseller_add_return_payment, 17);
        layoutIds.put(R.layout.activity_send, 18);
        layoutIds.put(R.layout.activity_support, 19);
        layoutIds.put(R.layout.activity_support_list, 20);
        layoutIds.put(R.layout.activity_support_view, 21);
        layoutIds.put(R.layout.activity_two_step, 22);
    }

    static {
        // An initial capacity of 22 gives 32 buckets with a resize threshold of 24 at the default
        // load factor, so all 22 entries fit without a rehash.
        layoutTags = new HashMap<>(22);
        // Each key is the layout name wrapped as "layout/<name>_0" and must match, character for
        // character, the literal that the same layout's case in getDataBinder compares against.
        layoutTags.put("layout/activity_bill_pay_0", R.layout.activity_bill_pay);
        layoutTags.put("layout/activity_bill_pay_history_0", R.layout.activity_bill_pay_history);
        layoutTags.put("layout/activity_change_password_0", R.layout.activity_change_password);
        layoutTags.put("layout/activity_change_pin_0", R.layout.activity_change_pin);
        layoutTags.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
        layoutTags.put("layout/activity_domain_0", R.layout.activity_domain);
        layoutTags.put("layout/activity_global_recharge_0", R.layout.activity_global_recharge);
        layoutTags.put("layout/activity_login_0", R.layout.activity_login);
        layoutTags.put("layout/activity_payment_history_0", R.layout.activity_payment_history);
        layoutTags.put("layout/activity_payment_history_parent_0", R.layout.activity_payment_history_parent);
        layoutTags.put("layout/activity_profile_0", R.layout.activity_profile);
        layoutTags.put("layout/activity_purchase_package_0", R.layout.activity_purchase_package);
        layoutTags.put("layout/activity_rates_0", R.layout.activity_rates);
        layoutTags.put("layout/activity_rates_edit_0", R.layout.activity_rates_edit);
        layoutTags.put("layout/activity_reseller_0", R.layout.activity_reseller);
        layoutTags.put("layout/activity_reseller_add_0", R.layout.activity_reseller_add);
        layoutTags.put("layout/activity_reseller_add_return_payment_0", R.layout.activity_reseller_add_return_payment);
        layoutTags.put("layout/activity_send_0", R.layout.activity_send);
        layoutTags.put("layout/activity_support_0", R.layout.activity_support);
        layoutTags.put("layout/activity_support_list_0", R.layout.activity_support_list);
        layoutTags.put("layout/activity_support_view_0", R.layout.activity_support_view);
        layoutTags.put("layout/activity_two_step_0", R.layout.activity_two_step);
    }

    /**
     * Returns a fresh one-element list on each call, so the data binding library also consults the
     * mapper from its base-adapters package alongside this one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> dataBinderMappers = new ArrayList<>(1);
        dataBinderMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dataBinderMappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id missing from the table yields 0, which skips the whole block and reaches the
        // final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A registered layout whose root view has no tag is treated as an error and throws,
            // rather than falling through to null like an unknown layout.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // Every index stored in layoutIds, from 1 to 22, has a case here, and each case either
            // returns a binding or throws, so no known layout reaches the final return. The tag is
            // compared with String.equals on the literal, so a tag that is not a String, or that
            // names another layout, throws IllegalArgumentException with the received value.
            // Example: activity_login gives index 8, and the tag "layout/activity_login_0"
            // produces a LoginBindingImpl.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/activity_bill_pay_0".equals(tag)) {
                        return new BillPayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bill_pay is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_bill_pay_history_0".equals(tag)) {
                        return new BillPayListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bill_pay_history is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_change_password_0".equals(tag)) {
                        // Binding class names do not follow the layout names, so this switch alone
                        // decides which class each layout gets; here activity_change_password
                        // builds ActivityChangePasswordBinding.
                        return new ActivityChangePasswordBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_change_pin_0".equals(tag)) {
                        return new ChangePinBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_pin is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_dashboard_0".equals(tag)) {
                        return new DashboardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
                case 6:
                    if ("layout/activity_domain_0".equals(tag)) {
                        return new DomainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_domain is invalid. Received: " + tag);
                case 7:
                    if ("layout/activity_global_recharge_0".equals(tag)) {
                        // activity_global_recharge is paired with RechargeFormBindingImpl, so a
                        // search by layout name will not find this class.
                        return new RechargeFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_global_recharge is invalid. Received: " + tag);
                case 8:
                    if ("layout/activity_login_0".equals(tag)) {
                        return new LoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                case 9:
                    if ("layout/activity_payment_history_0".equals(tag)) {
                        return new PaymentHistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_payment_history is invalid. Received: " + tag);
                case 10:
                    if ("layout/activity_payment_history_parent_0".equals(tag)) {
                        // activity_payment_history_parent builds PaymentBalanceBinding, while
                        // plain activity_payment_history in case 9 builds PaymentHistoryBinding.
                        return new PaymentBalanceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_payment_history_parent is invalid. Received: " + tag);
                case 11:
                    if ("layout/activity_profile_0".equals(tag)) {
                        return new ProfileDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
                case 12:
                    if ("layout/activity_purchase_package_0".equals(tag)) {
                        // activity_purchase_package is paired with OfferBindingImpl.
                        return new OfferBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_purchase_package is invalid. Received: " + tag);
                case 13:
                    if ("layout/activity_rates_0".equals(tag)) {
                        return new ActivityRatesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rates is invalid. Received: " + tag);
                case 14:
                    if ("layout/activity_rates_edit_0".equals(tag)) {
                        return new RatesEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_rates_edit is invalid. Received: " + tag);
                case 15:
                    if ("layout/activity_reseller_0".equals(tag)) {
                        // activity_reseller builds ResellerListBindingImpl, and case 16 for
                        // activity_reseller_add builds a class whose name keeps the Activity
                        // prefix.
                        return new ResellerListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reseller is invalid. Received: " + tag);
                case 16:
                    if ("layout/activity_reseller_add_0".equals(tag)) {
                        return new ActivityResellerAddBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reseller_add is invalid. Received: " + tag);
                case 17:
                    if ("layout/activity_reseller_add_return_payment_0".equals(tag)) {
                        return new ResellerAddReturnPaymentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reseller_add_return_payment is invalid. Received: " + tag);
                case 18:
                    if ("layout/activity_send_0".equals(tag)) {
                        return new SendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_send is invalid. Received: " + tag);
                case 19:
                    if ("layout/activity_support_0".equals(tag)) {
                        return new SupportFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_support is invalid. Received: " + tag);
                case 20:
                    if ("layout/activity_support_list_0".equals(tag)) {
                        return new SupportListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_support_list is invalid. Received: " + tag);
                case 21:
                    if ("layout/activity_support_view_0".equals(tag)) {
                        // activity_support_view builds SupportLogBindingImpl, while case 19 for
                        // activity_support builds SupportFormBindingImpl.
                        return new SupportLogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_support_view is invalid. Received: " + tag);
                case 22:
                    if ("layout/activity_two_step_0".equals(tag)) {
                        return new TwoStepBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_two_step is invalid. Received: " + tag);
            }
        }
        // Only reached when the layout id is not in layoutIds.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array, or a layout id that maps to 0, returns null before any view is
        // touched, so views[0] below is only read when at least one view exists.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        // Only the first view's tag is checked; the other views in the array are not read.
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For any registered layout whose first view carries a tag, the result here is null
        // regardless of the tag's value, since no layout in this mapper has a multi-root case.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same result as an unknown tag, so callers see a single "not
        // found" value.
        if (tag == null) {
            return 0;
        }
        // The lookup needs the exact "layout/<name>_0" form, so "layout/activity_login_0" gives
        // R.layout.activity_login, and "activity_login" alone gives 0.
        Integer layoutId = layoutTags.get(tag);
        // The null check comes before unboxing, so a missing key returns 0 instead of throwing
        // NullPointerException.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR class: the bindings pass literal ids to notifyPropertyChanged.
        return null;
    }
}
