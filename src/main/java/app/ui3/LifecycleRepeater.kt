package app.ui3

abstract class LifecycleRepeater {
    open fun onRestore(identifierRaw: h.c_2, argumentRaw: h.b_2) {}
    open fun onAttach() {}

    abstract suspend fun doExecute(host: ne.a_2, owner: Any, lifecycleScope: pc.k_2)

    // Waits until the host activity is resumed before running the work.
    suspend fun execute(arg1: ne.a_2, arg2: Any, arg3: pc.k_2) {
        ComponentFactory.repeatOnLifecycle(arg1.c)
        // Runs once per execute call, only after the resume wait returns. It does not run again on
        // later resumes.
        this.doExecute(arg1, arg2, arg3)
    }
}
