package com.alrato.core.framework.bean;

/**
 * 对于Bean管理的顶级接口，定义了最基本的根据名字获取Bean的动作，其他的Bean工厂（如spring等）需要实现这个接口
 */
public interface BeanFactory {
    /**
     * 根据bean名字获取bean，并将其自动转换到指定type
     * @param beanName bean的名字
     * @param requiredType 要获取的bean的类型
     * @param <T> 类型参数，方便用户直接自动获取bean而不用显式转换
     * @return 获取到的bean
     */
    public <T> T getBean(String beanName,Class<T>requiredType);

  
    
    /**
     * 根据bean获取bean，不进行类型转换
     * @param beanName bean的名字
     * @return 获取到的bean
     */
    public <T> T getBean(String beanName);
}
