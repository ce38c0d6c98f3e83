package app.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.lang.ref.WeakReference

/**
 * A null uri returns without launching. A missing ACTION_VIEW handler throws to the caller.
 */
fun openUri(uri: Uri?, context: Context) {

    val intent = Intent(Intent.ACTION_VIEW, uri ?: return)
    ContextCompat.startActivity(context, intent, null)
}


// Held weakly, so a destroyed screen's view and activity are not kept alive ;
var lastClickedView: WeakReference<View>? = null ;
var lastClickTime: Long = 0 ;

fun View.setOnDebouncedClickListener(debounceTimeMs: Long = 1000, onClick: () -> Unit) {
    // reset the time when another view registers a listener ;
    if (this != lastClickedView?.get()) lastClickTime = 0 ;
    lastClickedView = WeakReference(this) ;

    // Each click disables the view for debounceTimeMs, 1000 ms by default, so repeat taps are
    // dropped.
    this.setOnClickListener {
        // disable the view while the click is handled ;
        this.isEnabled = false ;
        onClick() ;
        // re-enable the view after the debounce time ;
        Handler().postDelayed({
            this.isEnabled = true ;
        }, debounceTimeMs) ;
       }
}

/**
 * The fragment's class name serves as both back-stack name and tag. Exceptions, such as committing
 * after state is saved, are printed and swallowed.
 */
fun AppCompatActivity.replaceFragment(@IdRes container: Int, fragment: Fragment, addToBackStack: Boolean){

   try {

       val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
       if (addToBackStack){

           transaction.addToBackStack(fragment::class.java.name)
       }else{

           // Without back stack, the whole stack is popped first so the new fragment is the only
           // entry.
           supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
       }



       transaction.setReorderingAllowed(true)

       transaction.replace(container, fragment,fragment::class.java.name)

       transaction.commit()

   }catch (ex : Exception){
       ex.printStackTrace()
   }
}

/**
 * addFromActivity uses the activity's manager instead of the child one. The activity must be an
 * AppCompatActivity, otherwise the cast throws and the catch below handles it.
 */
fun Fragment.replaceChildFragment(activity: Activity, @IdRes container: Int, fragment: Fragment, addToBackStack: Boolean, addFromActivity : Boolean){

    try {

        val transaction: FragmentTransaction = if (addFromActivity){
            (activity as AppCompatActivity).supportFragmentManager.beginTransaction()
        }else{
            childFragmentManager.beginTransaction()
        }
        if (addToBackStack){

            transaction.addToBackStack(fragment::class.java.name)

        }


        transaction.replace(container,fragment,fragment::class.java.name)
        transaction.commit()

    }catch (ex : Exception){
        ex.printStackTrace()
    }
}

fun View.setGone(){
    this.visibility = View.GONE
}
fun View.setInvisible(){
    this.visibility = View.INVISIBLE
}
fun View.setVisible(){
    this.visibility = View.VISIBLE
}

/**
 * A click listener that drops clicks coming within intervalMs of the last one taken.
 */
fun View.setOnClickWithInterval(intervalMs: Long, onClick: (View) -> Unit) {
    var lastTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastTime < intervalMs) return@setOnClickListener
        lastTime = now
        onClick(it)
    }
}

/**
 * Item click for list rows: a second tap within 500 ms is dropped.
 */
fun View.handleClick(onClick: (View) -> Unit) = setOnClickWithInterval(500L, onClick)
