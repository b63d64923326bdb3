/*
 * Holds one game's video-release entry, where every field defaults to an empty string, an empty
 * list or zero.
 */
package com.quasanex.app.huov7.model

/**
 * Because every parameter has a default, this class also gets a no-argument constructor on the
 * JVM.
 */
data class MainPushVideoReleaseDataBean(
        var gameId: String="",
        var name: String="",
        var gameNameSuffix:String="",
        var icon: String="",
        var videoCoverImage: String="",
        var videoUrl: String="",
        var gameClassifyList: List<String> = ArrayList(),
        var score: String="",
        var chargeDiscount:Int=0
)
