/*
 * Mutable holder for message filter choices; every field starts null and is set one at a time
 * after construction.
 */
package b12.b12.models.message

class MessageFilters {
    var subjectId: Int? = null
    var isFavorite: Boolean? = null
    var startDate: String? = null
    var endDate: String? = null
    var categoryId: Int? = null
    var categoryName: String? = null
    var subjectName: String? = null
    var tenantName: String? = null
    var tenantId: Int? = null
    var isUnread: Boolean? = null
    var isUrgent: Boolean? = null
    var isDeleted: Boolean? = null
}
