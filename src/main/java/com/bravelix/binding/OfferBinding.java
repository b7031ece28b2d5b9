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
 * Base for the offer screen that exposes the phone number, cancel and contact-pick buttons, offer
 * type and two lists. The subclass binds PurchaseViewModel.
 */
public abstract class OfferBinding extends ViewDataBinding {

    public final Button btnSend;

    public final EditText etPhoneNumber;

    public final ImageButton ibPhonePick;
    public final ImageButton ibCancel;
    public final RadioButton rbSkittoOffer;
    public final RadioGroup rgOfferType;
    public final RecyclerView rvOffers;
    public final RecyclerView rvOperator;

    protected PurchaseViewModel viewModel;

    /**
     * ibCancel comes before ibPhonePick in the argument order, so a subclass must pass them in that
     * order.
     */
    protected OfferBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button btnSend,
            EditText etPhoneNumber,
            ImageButton ibCancel,
            ImageButton ibPhonePick,
            RadioButton rbPostpaidOffer,
            RadioButton rbPrepaidOffer,
            RadioButton rbSkittoOffer,
            RadioGroup rgOfferType,
            RecyclerView rvOffers,
            RecyclerView rvOperator) {
        super(bindingComponent, root, localFieldCount);
        this.btnSend = btnSend;

        this.etPhoneNumber = etPhoneNumber;
        this.ibPhonePick = ibPhonePick;
        this.ibCancel = ibCancel;

        this.rbSkittoOffer = rbSkittoOffer;
        this.rgOfferType = rgOfferType;
        this.rvOffers = rvOffers;
        this.rvOperator = rvOperator;
    }

    public abstract void setViewModel(PurchaseViewModel PurchaseViewModel);
}
