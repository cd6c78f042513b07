/*
 * Lists client platforms, each tagged with a fixed integer code in value.
 */
package b12.b12.main

enum class OperatingSystemType(val value: Int) {
    IOS(1),
    Android(2),
    Huawei(3),
    Web(4);
}
