package com.bravelix.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.ui.offer.PurchaseViewModel;

/**
 * Base for the offer screen that exposes search, paging, offer type and two lists. The subclass
 * binds PurchaseViewModel.
 */
public abstract class OfferBinding extends ViewDataBinding {

    public final Button btnApply;

    public final EditText etSearch;

    public final ImageButton btnNext;
    public final ImageButton btnPrevious;
    public final RadioButton rbOption;
    public final RadioGroup rgOfferType;
    public final RecyclerView rvOffers;
    public final RecyclerView rvOfferHistory;

    protected PurchaseViewModel viewModel;

    /**
     * btnPrevious comes before btnNext in the argument order, so a subclass must pass them in that
     * order.
     */
    protected OfferBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button btnApply,
            EditText etSearch,
            ImageButton btnPrevious,
            ImageButton btnNext,
            RadioButton rbAll,
            RadioButton rbAuto,
            RadioButton rbOption,
            RadioGroup rgOfferType,
            RecyclerView rvOffers,
            RecyclerView rvOfferHistory) {
        super(bindingComponent, root, localFieldCount);
        this.btnApply = btnApply;

        this.etSearch = etSearch;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;

        this.rbOption = rbOption;
        this.rgOfferType = rgOfferType;
        this.rvOffers = rvOffers;
        this.rvOfferHistory = rvOfferHistory;
    }

    public abstract void setViewModel(PurchaseViewModel PurchaseViewModel);
}
