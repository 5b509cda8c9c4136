/*
 * Uses reflection on an activity's or fragment's generic superclass to get a ViewModel class and
 * to build a ViewBinding through the binding class's static inflate method. The ViewModel helpers
 * read only the direct superclass, while the binding helpers walk up the hierarchy to the first
 * parameterized superclass. By default the VM index is 0 and the binding index is 1, so the
 * superclass is expected to list the VM first and the binding second.
 */
package com.eldero.android.platform.architecture.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.eldero.android.platform.architecture.ArchitectureConfig
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

/**
 * [AppCompatActivity] 取其索引 [index] 处的泛型类
 */
fun <VM> AppCompatActivity.getVMClazz(index: Int = 0) = (javaClass
    .genericSuperclass as ParameterizedType).actualTypeArguments[index] as VM

/**
 * 沿父类查找泛型父类，取其索引 [index] 处的 ViewBinding 泛型类交给 [block]；
 * 索引越界时退回到索引 0 处的泛型类
 *
 * @param any 需要获得其索引 [index] 处泛型的对象
 * @return [block] 创建的 ViewBinding
 */
private fun <VB : ViewBinding> withGenericBindingClass(
    any: Any,
    index: Int,
    block: (Class<VB>) -> VB
): VB {
    // type always holds the generic form of clazz, so the two advance together; the loop ends once
    // the chain runs past Object.
    var type = any.javaClass.genericSuperclass
    var clazz: Class<*>? = any.javaClass.superclass
    while (clazz != null) {
        // Only the first parameterized superclass is tried; it either returns or throws, and the
        // search never goes further.
        if (type is ParameterizedType) {
            //返回表示由此 Type 对象所表示的实际类型参数的 Type 对象的数组
            return try {
                block.invoke(type.actualTypeArguments[index] as Class<VB>)
            } catch (e: NoSuchMethodException) {
                ArchitectureConfig.debug("There is no inflate() method in ViewBinding. " + e.message)
                throw IllegalArgumentException("There is no inflate() method in ViewBinding. " + e.message)
            } catch (e: ClassCastException) {
                ArchitectureConfig.debug("The generic of ViewBinding is not correct. " + e.message)
                throw IllegalArgumentException("The generic of ViewBinding is not correct. " + e.message)
            } catch (e: InvocationTargetException) {
                ArchitectureConfig.debug(e)
                // Rethrows the exception raised inside inflate itself so the caller sees the real
                // cause.
                throw e.targetException
            } catch (e: ArrayIndexOutOfBoundsException) {
                ArchitectureConfig.debug(e)
                // A superclass with one type argument and index 1 falls back to index 0. This call
                // sits outside the try, so its failures propagate unwrapped.
                block.invoke(type.actualTypeArguments[0] as Class<VB>)
            }
        }
        type = clazz.genericSuperclass
        clazz = clazz.superclass
    }
    throw IllegalArgumentException("There is no generic of ViewBinding.")
}

fun <VB : ViewBinding> AppCompatActivity.inflateBindingWithGeneric(
    layoutInflater: LayoutInflater,
    index: Int = 1
): VB {
    // inflate is static, so it is invoked with a null receiver.
    return withGenericBindingClass(this, index) { clazz: Class<VB> ->
        clazz
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }
}

/**
 * Throws ClassCastException when the direct superclass is not parameterized.
 */
fun <VM> Fragment.getVMClazz(index: Int = 0) = (javaClass
    .genericSuperclass as ParameterizedType).actualTypeArguments[index] as VM

fun <VB : ViewBinding> Fragment.inflateBindingWithGeneric(
    layoutInflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
    index: Int = 1
): VB {
    // Boolean::class.java is the primitive boolean class, matching inflate(LayoutInflater,
    // ViewGroup, boolean).
    return withGenericBindingClass(this, index) { clazz: Class<VB> ->
        clazz
            .getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            .invoke(null, layoutInflater, parent, attachToParent) as VB
    }
}
