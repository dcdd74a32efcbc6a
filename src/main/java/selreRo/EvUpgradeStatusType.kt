/*
 * Four constants whose ordinal() values follow declaration order, from 0 to 3.
 */
package selreRo

/** The firmware-update statuses of an EV charger that SelreRoController acts on, by name. */
enum class EvUpgradeStatusType {
    DownloadFailed,
    InstallationFailed,
    NotExist,
    Installed
}
