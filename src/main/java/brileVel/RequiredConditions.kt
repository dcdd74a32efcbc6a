/*
 * Serializable holder for nested upgrade-condition lists and expected answers, both null by
 * default.
 */
package brileVel

import kotlinx.serialization.Serializable

@Serializable
data class RequiredConditions (
    val conditions: List<List<UpgradeCondition?>>? = null,
    val expectedAnswers: List<ExpectedAnswer?>? = null

)
