/*
 * Holds one shared instance of each entity metadata cache as an enum constant. addToAll registers
 * an entity class in all of them in one call.
 */
package com.alrato.core.framework.dao.repository;

/**
 * 枚举所有缓存域
 */
public enum EntityRepositries {
	
	ActualColumnNameRepository(new ActualColumnNameRepository()),//用于存放真实字段名称
	IdNameRepository(new IdNameRepository()),//用于存放id字段名称
	PrimeKeyRepository(new PrimeKeyRepository()),//用于存放实体的主键属性
	SubmeterKeyRepository(new SubmeterKeyRepository()),//用户获取实体上标注多个分表字段
	ClassTableRepository(new ClassTableRepository()),//通过实体获取表名
	TableToClassRepository(new TableToClassRepository()),
	TransientKeyRepository(new TransientKeyRepository()),
	SimpelNameToClassRepository(new SimpelNameToClassRepository()),//通过简单类名获取类
	;
	
	/**
	 * Raw-typed, so callers cast getValue results to the type that constant's cache stores.
	 */
	private EntityRepository repository;
	
	private EntityRepositries(EntityRepository repository) {
		this.repository = repository;
	}
	
	public EntityRepository getRepository() {
		return repository;
	}
	
	public static void addToAll(Class<?> cla) {
		for (EntityRepositries repo : EntityRepositries.values()) {
			repo.getRepository().add(cla);
		}
	}
}
