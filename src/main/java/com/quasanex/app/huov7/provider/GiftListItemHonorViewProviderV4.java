package com.quasanex.app.huov7.provider;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A gift of the honor-member gift list: as a common gift, claimed through gameGift/getVipGift.
 */
public class GiftListItemHonorViewProviderV4 extends GiftListItemViewProviderV4 {

    public GiftListItemHonorViewProviderV4(MultiTypeAdapter adapter, String gameId) {
        super(adapter, gameId);
    }

    @Override
    protected String claimPath() {
        return "gameGift/getVipGift";
    }
}
