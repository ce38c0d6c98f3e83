package app.reflect.annotations

import ga.r_2
import na.ClassId
import o9.a1_2
import x9.JvmAnnotationNames
import x9.a0_2

object RepeatableAnnotations {
    /**
     * LinkedHashSet keeps the listed order and drops duplicates.
     */
    val repeatableAnnotations: Set<ClassId> = run {
        listOf(
            JvmAnnotationNames.a,
            JvmAnnotationNames.k,
            JvmAnnotationNames.l,
            JvmAnnotationNames.d,
            JvmAnnotationNames.f_3,
            JvmAnnotationNames.i
        ).mapTo(LinkedHashSet()) {
            ClassId.topLevel(it)
        }
    }

    val repeatableAnnotationClassId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    // Visits the class annotations and reports whether the marker annotation is among them.
    fun isRepeatable(klass: r_2): Boolean {
        val scanner = ClassAnnotationScanner()
        klass.d(scanner, null)
        return scanner.found
    }

    private class ClassAnnotationScanner : r_2.c_2 {
        /**
         * Once set it stays true, so one matching annotation is enough.
         */
        var found = false

        override fun b(classId: ClassId, source: a1_2): r_2.a_2? {
            if (classId == a0_2.a.a()) {
                found = true
            }
            // Only the class id is checked, so no nested visitor is returned.
            return null
        }

        override fun a() {}
    }
}
