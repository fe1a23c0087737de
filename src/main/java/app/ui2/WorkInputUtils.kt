/*
 * Work input helpers. readToString drains a Reader into a String. addWorkerClassArgument rewrites
 * a WorkSpec that has battery or storage constraints so that it runs through
 * ConstraintTrackingWorker, storing the original worker class name in the input data.
 */
package app.ui2

import androidx.work.impl.workers.ConstraintTrackingWorker
import java.io.Reader
import java.io.StringWriter
import java.util.HashMap

object WorkInputUtils {

        fun readToString(reader: Reader): String {
            val stringWriter = StringWriter()

            // read returns -1 at end of stream; an empty reader yields an empty string, and the
            // reader is not closed here.
            val buffer = CharArray(8192)
            var numBytesRead: Int = reader.read(buffer)
            while (numBytesRead >= 0) {
                stringWriter.write(buffer, 0, numBytesRead)
                numBytesRead = reader.read(buffer)
            }
            return stringWriter.toString()
        }

        public fun addWorkerClassArgument(originalWorkInput: androidx.work.impl.model.WorkSpec): androidx.work.impl.model.WorkSpec {

            val constraints = originalWorkInput.constraints
            val hasConstraints =
                constraints.requiresBatteryNotLow() || constraints.requiresStorageNotLow()
            // A spec that already names ConstraintTrackingWorker is returned as is, so it is never
            // wrapped twice.
            val isCustomClass =
                originalWorkInput.workerClassName != ConstraintTrackingWorker::class.java.name
            return if (hasConstraints && isCustomClass) {
                // Replace the worker class name with ConstraintTrackingWorker
                val data = originalWorkInput.input
                // Existing input keys are copied first; an existing value under the class-name key
                // is overwritten by the original worker class name.
                val merged: MutableMap<String, Any?> = HashMap()
                merged.putAll(data.keyValueMap)
                merged["androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"] = originalWorkInput.workerClassName
                val mergedData = androidx.work.Data(merged)
                androidx.work.Data.toByteArrayInternal(mergedData)
                // Every other field is copied unchanged; only the worker class name and the input
                // data differ from the original spec.
                androidx.work.impl.model.WorkSpec(originalWorkInput.id, originalWorkInput.state, ConstraintTrackingWorker::class.java.name, originalWorkInput.inputMergerClassName, mergedData, originalWorkInput.output, originalWorkInput.initialDelay, originalWorkInput.intervalDuration, originalWorkInput.flexDuration, originalWorkInput.constraints, originalWorkInput.runAttemptCount, originalWorkInput.backoffPolicy, originalWorkInput.backoffDelayDuration, originalWorkInput.lastEnqueueTime, originalWorkInput.minimumRetentionDuration, originalWorkInput.scheduleRequestedAt, originalWorkInput.expedited, originalWorkInput.outOfQuotaPolicy, originalWorkInput.periodCount, originalWorkInput.generation)
            } else {
                // Specs without those constraints come back as the same instance.
                originalWorkInput
            }
        }
}
