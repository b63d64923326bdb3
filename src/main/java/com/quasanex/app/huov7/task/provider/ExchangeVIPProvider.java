package com.quasanex.app.huov7.task.provider;

/**
 * A VIP goods cell of the score mall: the same cell as a bargain gift (the same bean, 兑换 exchanges it for points).
 */
public class ExchangeVIPProvider extends ExchangeBargainGiftProvider {
}
