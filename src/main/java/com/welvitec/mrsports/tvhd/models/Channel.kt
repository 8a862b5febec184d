/*
 * Makes Channel another name for CategoryChannels; both denote one type.
 */
package com.welvitec.mrsports.tvhd.models

import com.welvitec.mrsports.tvhd.modelClasses.CategoryChannels

typealias Channel = CategoryChannels
