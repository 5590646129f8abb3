package app.chips

import app.timeentry2.AutocompletableEntity

class EntityIconResourceLambda(private val isPlaceholder: Boolean, private val autocompletableEntity: AutocompletableEntity) {

	// Resource id of the placeholder text, chosen by the entity type's position
	operator fun invoke(): Int? {
		// A placeholder entity always gets the same resource, whatever its type.
		if(this.isPlaceholder) {
			return 2132017198
		}
		// Branches follow enum declaration order, so reordering the type's constants changes which
		// text each type shows.
		return when(autocompletableEntity.type.ordinal) {
			0 -> 2132018186
			1 -> 2132017717
			2 -> 2132018492
			3 -> 2132017577
			4 -> 2132017641
			// The sixth type has no placeholder text; the caller then uses an empty string.
			5 -> null
			else -> throw NoWhenBranchMatchedException()
		}
	}

}
