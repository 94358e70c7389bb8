/*
 * Turns any object into a map through Jackson's convertValue and an unchecked String-keyed cast.
 */
package android.aldevio.com.gpswoxclientv3.models.tasks.responses

import com.fasterxml.jackson.databind.ObjectMapper

@Suppress("UNCHECKED_CAST")
fun wrap(objectForWrap: Any) = ObjectMapper().convertValue(objectForWrap, Map::class.java).toMap() as Map<String, Any?>
