/*
 * Writes the given string into the binding's title text view.
 */
package com.dordenix.garvelor.ui.feed.list

import databinding.RecommendItemBinding

private suspend fun RecommendItemBinding.setText(text: String) {
                    titleText.setText(text)
                }
