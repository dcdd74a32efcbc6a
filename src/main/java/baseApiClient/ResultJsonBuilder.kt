/*
 * Json builder setting that lets decoding skip keys the target class lacks.
 */
package baseApiClient

import kotlinx.serialization.json.JsonBuilder

object ResultJsonBuilder : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
