/*
 * Builds request parameter maps for the address and order-address endpoints. Each map goes, with
 * the expected response DTO class and the caller's callback, to the BaseApi request helpers.
 * Results arrive only through the callback; no method returns a value.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.AddressList;
import com.mia.miababy.dto.AddressUpdateDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYAddress;

import java.util.HashMap;
import java.util.Map;

public final class AddressApi extends BaseApi {
    public static void getAddressList(ApiCallbacks.ResponseCallback<AddressList> callback) {
        getHostWithParams("/address/lists/", AddressList.class, callback);
    }

    /**
     * A null address makes this a no-op, so the callback is never invoked. Otherwise it sends the
     * user id and the address id.
     */
    public static void deleteAddress(String userId, MYAddress address, ApiCallbacks.ResponseCallback<AddressUpdateDto> callback) {
        if (address != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", userId);
            params.put("id", address.id);
            getHost("/address/delete/", AddressUpdateDto.class, callback, params);
        }
    }

    /**
     * The address must be non-null, since every field is read before any check. The order code
     * goes under superior_order_code when isSuperiorOrder is true and under order_code otherwise,
     * never under both.
     */
    public static void modifyOrderAddress(String orderId, boolean isSuperiorOrder, MYAddress address, ApiCallbacks.ResponseCallback<BaseDTO> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("prov", address.prov);
        params.put("area", address.area);
        params.put("address", address.address);
        params.put("name", address.name);
        params.put("town", address.town);
        params.put("city", address.city);
        params.put("mobile", address.mobile);
        if (isSuperiorOrder) {
            params.put("superior_order_code", orderId);
        } else {
            params.put("order_code", orderId);
        }
        getHost("/order/modifyOrderAddress/", BaseDTO.class, callback, params);
    }
}
