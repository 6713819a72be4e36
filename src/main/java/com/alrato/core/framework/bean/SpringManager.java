/*
 * Adapts Spring's ApplicationContext to the BeanFactory interface by forwarding each call to a
 * context built from a classpath XML configuration. The constructor creates and refreshes that
 * context, so the bean definitions are loaded before any getter runs.
 */
package com.alrato.core.framework.bean;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class SpringManager implements BeanFactory {

    private ApplicationContext _context = null;
    /**
     * 建立一层spring抽象，用于将其他bean管理系统抽离出来<br>
     * 使用spring注册工厂
     * @param configFilePath spring配置文件
     */
    public SpringManager(String configFilePath){
        _context = new ClassPathXmlApplicationContext(configFilePath);
    }
    public SpringManager(String configFilePath, Class<?> clz){
        // Resolves configFilePath relative to the package of clz.
        _context = new ClassPathXmlApplicationContext(configFilePath, clz);
    }

    public boolean containsBean(String name){
        return _context.containsBean(name);
    }
    public boolean containsBeanDefinition(String beanName){
        return _context.containsBeanDefinition(beanName);
    }
    public String[] getAliases(String name){
        return _context.getAliases(name);
    }

    @Override
    public <T> T getBean(String name, Class<T> requiredType)
            throws BeansException {
        // Spring throws BeanNotOfRequiredTypeException when the bean does not match requiredType.
        return _context.getBean(name, requiredType);
    }
    @SuppressWarnings("unchecked")
    public <T> T getBean(String name, Object[] args) throws BeansException {
        // Spring passes args to the bean's constructor or factory method when it creates the
        // instance. The unchecked cast means a wrong T fails with ClassCastException only at the
        // caller's assignment.
        return (T) _context.getBean(name, args);
    }
    
    @Override
  	public <T> T getBean(String beanName) throws BeansException {
  		// Same unchecked cast as above: T is not checked here.
  		return (T) _context.getBean(beanName);
  	}


    public String getDisplayName() {
        return _context.getDisplayName();
    }
}
