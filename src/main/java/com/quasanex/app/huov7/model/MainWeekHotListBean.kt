/*
 * Holds one game's weekly-hot-list entry; no field has a default, so callers must pass all nine
 * values.
 */
package com.quasanex.app.huov7.model

/**
 * Its two lists are typed as mutable ArrayList rather than read-only List.
 */
data class MainWeekHotListBean(
        var gameId: String,
        var icon: String,
        var name: String,
        var gameNameSuffix: String,
        var chargeDiscount: Int,
        var videoUrl: String,
        var videoCoverImage: String,
        var gameClassifyList: ArrayList<String>,
        var gameLabelList: ArrayList<String>
)
