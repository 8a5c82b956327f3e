/*
 * Single-method interface that supplies a ChildDetailFlags instance through getBuilder.
 */
package com.dordenix.garvelor.ui.feed.detail;

public interface ChildDetailEntryPoint {
    ChildDetailOutViewModel.ChildDetailUiState.ChildDetailFlags getBuilder();
}
