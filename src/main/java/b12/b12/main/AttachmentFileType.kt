/*
 * Maps each attachment kind to a fixed integer code held in value.
 */
package b12.b12.main

enum class AttachmentFileType(val value: Int) {
    Document(1),
    Image(2),
    Video(3),
    Audio(4),
    URL(100);
}
