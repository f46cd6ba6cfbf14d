/*
 * Builds the view in onCreateView and binds it by reflection, then onViewCreated registers for
 * events and runs initView and initDataObserver. loaded is set on the first onResume and cleared
 * in onDestroyView, so a fragment whose view is torn down and rebuilt loads its data again on its
 * next resume.
 */
package com.jallenia.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus

/**
 * Fragment with a binding and a view model taken from its type arguments. lazyLoadData runs the
 * first time the page is shown (resumed) after its view is made.
 */
abstract class BaseLazyFragment<VM : BaseViewModel<*>, DB : ViewBinding> : Fragment() {

    lateinit var mDataBinding: DB
    val binding: DB get() = mDataBinding
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, not to its activity.
     */
    val mViewModel: VM get() = ViewModelProvider(this).get(typeArgument<VM>(javaClass, 0))
    val viewModel: VM get() = mViewModel
    private var loaded = false

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initDataObserver()
    abstract fun lazyLoadData()
    open fun regEvent(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(getLayoutId(), container, false)
        mDataBinding = bindingOf(this, root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (regEvent()) EventBus.getDefault().register(this)
        initView()
        initDataObserver()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
    }

    override fun onDestroyView() {
        // Uses the same regEvent test as onViewCreated, so the registration lasts exactly as long
        // as the view.
        if (regEvent()) EventBus.getDefault().unregister(this)
        loaded = false
        super.onDestroyView()
    }
}
