/*
 * Event types posted on the default EventBus between screens. Most carry no data, so the class
 * alone decides which subscriber runs: RefreshMonitorEvent reaches MonitorFragment and
 * RefreshAlbumEvent reaches AlbumFragment.
 */
package com.tools.countdown.event

/** Show the feed ad again (settings switch). */
class AddAdStartFeed

/** Hide the feed ad (settings switch). */
class RemoveAdStartFeed

/** true: show this phone as a camera; false: back to the camera list. */
class ChangeCameraEvent(val toCameraPage: Boolean)

/** A sign-in or sign-out happened. */
class LoginEvent

/**
 * Posted by LoginViewModel.buy, and only after a payment succeeds.
 */
class PayFinishEvent

class RefreshAdInfoEvent

class RefreshAlbumEvent

class RefreshMonitorEvent

class ShowMaskEvent

class TabChangedEvent(val position: Int)

/** type 1: a sign-in code from WeChat. */
class WeChatAuthEvent(val code: String, val type: Int)
