/*
 * Lists lost item request states, each with a fixed integer code in value.
 */
package b12.b12.main

enum class LostItemState(val value: Int) {
    Denied(1),
    Pending(2),
    Complete(3),
    Canceled(4);
}
