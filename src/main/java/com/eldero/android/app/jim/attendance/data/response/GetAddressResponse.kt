/*
 * Models an address lookup JSON reply as nested serializable classes, where Info carries a status,
 * a message and an optional Result holding address parts, a formatted address and coordinates.
 * Every property has a default, so a reply missing any key still decodes, with absent objects as
 * null and absent text or numbers as empty or zero.
 */
package com.eldero.android.app.jim.attendance.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must null-check info before reaching any address field, since a reply without it decodes
 * to null.
 */
@Serializable
data class GetAddressResponse(
    val info: Info? = null
) {
    @Serializable
    data class Info(
        val result: Result? = null,
        val msg: String = "",
        val status: String = ""
    ) {
        @Serializable
        data class Result(
            val addressComponent: AddressComponent? = null,
            @SerialName("formatted_address") val formattedAddress: String = "",
            val location: Location? = null
        ) {
            /**
             * countryCode is filled from the county_code key, and the three distance fields read 0
             * when absent.
             */
            @Serializable
            data class AddressComponent(
                val address: String = "",
                val city: String = "",
                @SerialName("county_code") val countryCode: String = "",
                val nation: String = "",
                @SerialName("poi_position") val poiPosition: String = "",
                val county: String = "",
                @SerialName("city_code") val cityCode: String = "",
                @SerialName("address_position") val addressPosition: String = "",
                val poi: String = "",
                @SerialName("province_code") val provinceCode: String = "",
                val province: String = "",
                val road: String = "",
                @SerialName("road_distance") val roadDistance: Int = 0,
                @SerialName("poi_distance") val poiDistance: Int = 0,
                @SerialName("address_distance") val addressDistance: Int = 0
            )

            /**
             * The JSON key lon fills lng, and a missing coordinate reads as 0.0, which looks the
             * same as a real zero.
             */
            @Serializable
            data class Location(
                val lat: Double = 0.0,
                @SerialName("lon") val lng: Double = 0.0
            )
        }
    }
}
