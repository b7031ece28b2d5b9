/*
 * Holds the bill-pay provider list and the id of the selected provider. The spinner titles are
 * derived from the provider list: a placeholder first, then the enabled providers. The activity
 * turns a chosen title back into an id with findProviderId. providerSelected reports whether a
 * non-empty id is set.
 */
package com.bravelix.ui.billpay;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.bravelix.response.ProviderDataProviderResponse;
import com.bravelix.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BillPayProviderViewModel extends ViewModel {
    private MutableLiveData<List<ProviderDataProviderResponse>> providers;
    private LiveData<List<String>> providerTitles;
    /**
     * An empty string means no provider is selected.
     */
    private MutableLiveData<String> selectedProvider = new MutableLiveData<>("");
    private LiveData<Boolean> providerSelected;

    private Boolean isSelectionValid(String provider) {
        return StringUtils.isNotEmpty(provider);
    }

    /**
     * For example, providers A (enable "1"), B ("0") and C ("1") give ["Please select a provider",
     * "A", "C"].
     */
    private List<String> buildProviderTitles(List<ProviderDataProviderResponse> providers) {
        List<String> providerTitles = new ArrayList<>();
        providerTitles.add("Please select a provider");
        for (ProviderDataProviderResponse providerData : providers) {
            if (StringUtils.equals(providerData.getEnable(), "1")) {
                providerTitles.add(providerData.getTitle());
            }
        }

        return providerTitles;
    }

    public LiveData<String> getSelectedProvider() {
        return selectedProvider;
    }

    /**
     * Searches every provider, including disabled ones, and returns the id of the first one whose
     * title matches. It returns "" when nothing matches, for example for the placeholder title.
     */
    public String findProviderId(String providerTitle) {
        if (providers.getValue() != null) {
            for (ProviderDataProviderResponse provider : providers.getValue()) {
                if (StringUtils.equals(provider.getTitle(), providerTitle)) {
                    return provider.getId();
                }
            }
        }
        return "";
    }

    public LiveData<Boolean> getProviderSelected() {
        return providerSelected;
    }

    public LiveData<List<String>> getProviderTitles() {
        return providerTitles;
    }

    public BillPayProviderViewModel() {
        // True for any non-empty id.
        providerSelected = Transformations.map(selectedProvider, this::isSelectionValid);
        providers = new MutableLiveData<>(new ArrayList<>());
        // The titles are rebuilt from scratch on every setProviders call, and an empty list yields
        // only the placeholder.
        providerTitles = Transformations.map(providers, this::buildProviderTitles);
    }

    public void setSelectedProvider(String selectedProvider) {
        this.selectedProvider.setValue(selectedProvider);
    }

    public void setProviders(List<ProviderDataProviderResponse> providerData) {
        providers.setValue(providerData);
    }
}
