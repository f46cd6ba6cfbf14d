/*
 * The steps a TaskChain can queue; names starting with INTERSTITIAL run as ads inside the chain.
 */
package com.jallenia.ad.taskchain

enum class TaskType { PRIVACY, CUSTOM_1, CUSTOM_2, CUSTOM_3, INTERSTITIAL_1, INTERSTITIAL_2, INTERSTITIAL_3 }
