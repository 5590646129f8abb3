/*
 * Describes the device and app build, plus a fixed client label. Because the label is declared in
 * the class body, the generated data-class members leave it out, so hashCode and toString are
 * written by hand to include it.
 */
package app.timeentry2

data class PlatformInfo(
    val currentNativeLanguageCode: String,
    val timezoneIdentifier: String,
    val version: String,
    val buildNumber: String,
    val phoneModel: String,
    val osVersion: String,
    val installLocation: InstallLocation,
) {
    /**
     * Same value for every instance, so the generated equals, which compares constructor fields
     * only, still agrees with the custom hashCode.
     */
    val togglClient = "mobile"

    // togglClient is part of the hash and the text form, placed before installLocation
    override fun hashCode(): Int {
        var result = currentNativeLanguageCode.hashCode()
        result = 31 * result + timezoneIdentifier.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + buildNumber.hashCode()
        result = 31 * result + phoneModel.hashCode()
        result = 31 * result + osVersion.hashCode()
        result = 31 * result + togglClient.hashCode()
        result = 31 * result + installLocation.hashCode()
        return result
    }

    override fun toString(): String =
        "PlatformInfo(currentNativeLanguageCode=$currentNativeLanguageCode, timezoneIdentifier=$timezoneIdentifier, " +
            "version=$version, buildNumber=$buildNumber, phoneModel=$phoneModel, osVersion=$osVersion, " +
            "togglClient=$togglClient, installLocation=$installLocation)"
}
