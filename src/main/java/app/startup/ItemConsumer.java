/*
 * Consumer that appends each received object, cast to Item, to its ApiClient's items list.
 */
package app.startup;

import app.network.ApiClient;
import app.data.items.Item;

import h.a.i0.d_2;

public final class ItemConsumer implements d_2 {
	public final ApiClient apiClient;

	public ItemConsumer(ApiClient apiClient) {
		this.apiClient = apiClient;
	}

	@Override
	public final void accept(Object o) {
		// Any object that is not an Item throws ClassCastException here.
		this.apiClient.items.add((Item) o);
	}
}
